/*
 * Each instance is a factory function whose index picks what invoke builds. Index 0 gives an
 * ApiService from ApiModule.oddsRetrofit, and index 2 gives one from BackendApiModule.retrofit.
 * Index 1 and every index above 2 give a Retrofit: 1 for AppSettings.dataApiUrl, the others for
 * AppSettings.backendUrl with attribution headers. Building a Retrofit throws if the matching
 * module's gson is null.
 */
package network.api

import android.os.Handler
import android.os.Looper
import com.cymerix.winnerodds.bwayoddsmaster.AppSettings
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Lazy initializer for the API services and Retrofit instances held by
 * ApiModule and BackendApiModule; [index] selects what is created.
 */
class ServiceFactory(val index: Int) : () -> Any {
    companion object {
        val oddsKeyService = ServiceFactory(0)
        val sportmonksRetrofit = ServiceFactory(1)
        val matchService = ServiceFactory(2)
        val backendRetrofit = ServiceFactory(3)
    }

    override fun invoke(): Any {
        return when (index) {
            0 -> createService()
            1 -> createRetrofit()
            2 -> createService()
            else -> createRetrofit()
        }
    }

    /**
     * Only index 0 uses ApiModule.oddsRetrofit; any other index, including 1 or 3 if called
     * directly, uses BackendApiModule.retrofit.
     */
    fun createService(): ApiService = when (index) {
        0 -> {
            (ApiModule.oddsRetrofit.value as Retrofit).create(ApiService::class.java)
        }

        else -> {
            (BackendApiModule.retrofit.value as Retrofit).create(ApiService::class.java)
        }
    }

    fun createRetrofit(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY level logs request and response lines, headers and bodies on both clients.
            level = HttpLoggingInterceptor.Level.BODY
        }
        return when (index) {
            1 -> {
                val client = OkHttpClient.Builder().apply {
                    interceptors().add(loggingInterceptor)
                    // These one-minute limits apply only to the data API client; the backend
                    // client keeps OkHttp's defaults.
                    connectTimeout(1, TimeUnit.MINUTES)
                    writeTimeout(1, TimeUnit.MINUTES)
                    readTimeout(1, TimeUnit.MINUTES)
                }.build()

                val baseUrl = AppSettings.dataApiUrl
                Retrofit.Builder().apply {
                    baseUrl(baseUrl)
                    // A missing gson aborts the build with a NullPointerException carrying this
                    // message.
                    val gson = ApiModule.gson ?: throw NullPointerException("gson == null")
                    addConverterFactory(GsonConverterFactory.create(gson))
                    client(client)
                    // Answers reach the callbacks on the main thread, as on a device.
                    callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                }.build()
            }

            else -> {
                val attributionInterceptor = AttributionHeaderInterceptor()
                val client = OkHttpClient.Builder().apply {
                    interceptors().add(loggingInterceptor)
                    // Application interceptors run in the order they are added, so the logger
                    // records each request before the attribution headers are put on it.
                    interceptors().add(attributionInterceptor)
                }.build()

                val baseUrl = AppSettings.backendUrl
                Retrofit.Builder().apply {
                    baseUrl(baseUrl)
                    val gson = BackendApiModule.gson ?: throw NullPointerException("gson == null")
                    addConverterFactory(GsonConverterFactory.create(gson))
                    client(client)
                    // Answers reach the callbacks on the main thread, as on a device.
                    callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                }.build()
            }
        }
    }


}

package network.api

import ab.a0_2
import ab.z_2
import java.util.concurrent.TimeUnit
import ub.v0_2
import ub.w0_2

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

    /**
     * Indices 0 and 2 build services, and 1 and 3 build Retrofit instances. Any index outside 0 to
     * 2 builds the backend Retrofit.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> createService()
            1 -> createRetrofit()
            2 -> createService()
            else -> createRetrofit()
        }
    }

    /**
     * Only index 0 uses the odds Retrofit. Every other index uses the backend one.
     */
    fun createService(): ApiService = when (index) {
        0 -> {
            val api = (ApiModule.oddsRetrofit.value as w0_2).b() as ApiService
            api
        }

        else -> {
            val api = (BackendApiModule.retrofit.value as w0_2).b() as ApiService
            api
        }
    }

    fun createRetrofit(): w0_2 {
        val loggingInterceptor = mb.c_2().apply {
            // BODY logging is added to both clients.
            c = mb.a_2.BODY
        }
        return when (index) {
            1 -> {
                val client = z_2().apply {
                    c.add(loggingInterceptor)
                    // The three timeouts are set only for index 1. The other client keeps its
                    // builder defaults.
                    r = bb.b_2.b(TimeUnit.MINUTES)
                    t = bb.b_2.b(TimeUnit.MINUTES)
                    s = bb.b_2.b(TimeUnit.MINUTES)
                }.let { a0_2(it) }

                val baseUrl = "https://soccer.sportmonks.com/api/v2.0/"
                v0_2().apply {
                    a(baseUrl)
                    // Fails right away if gson has not been set yet.
                    val gson = ApiModule.gson ?: throw NullPointerException("gson == null")
                    d.add(vb.a_2(gson))
                    b = client
                }.b()
            }

            else -> {
                // Only the backend client sends the attribution headers.
                val attributionInterceptor = AttributionHeaderInterceptor()
                val client = z_2().apply {
                    c.add(loggingInterceptor)
                    c.add(attributionInterceptor)
                }.let { a0_2(it) }

                val baseUrl = "https://backend.example/"
                v0_2().apply {
                    a(baseUrl)
                    val gson = BackendApiModule.gson ?: throw NullPointerException("gson == null")
                    d.add(vb.a_2(gson))
                    b = client
                }.b()
            }
        }
    }


}

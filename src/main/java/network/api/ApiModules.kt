package network.api

import com.google.gson.Gson

/** The data API's service, made on first use. */
object ApiClient {
    val service: Lazy<ApiService> = lazy { ServiceFactory.oddsKeyService() as ApiService }
}

/** The football data API's Retrofit and its Gson. */
object ApiModule {
    val gson: Gson? = Gson()
    val oddsRetrofit: Lazy<Any> = lazy(ServiceFactory.sportmonksRetrofit)
}

/** The backend's Retrofit and its Gson. */
object BackendApiModule {
    val gson: Gson? = Gson()
    val retrofit: Lazy<Any> = lazy(ServiceFactory.backendRetrofit)
}

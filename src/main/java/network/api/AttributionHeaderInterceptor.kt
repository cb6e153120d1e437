/*
 * Adds a fixed User-Agent to each outgoing request, plus AFU and Attribution headers from
 * AttributionStore when they are non-empty, then sends the rebuilt request down the chain.
 */
package network.api

import attribution.AttributionStore
import okhttp3.Interceptor
import okhttp3.Response

class AttributionHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val aff = AttributionStore.afu ?: ""
        val attr = AttributionStore.attribution

        val builder = chain.request().newBuilder().apply {
            addHeader("User-Agent", "(Android Device)")
            if (aff.isNotEmpty()) {
                addHeader("AFU", aff)
            }
            if (attr.isNotEmpty()) {
                addHeader("Attribution", attr)
            }
        }


        return chain.proceed(builder.build())
    }
}

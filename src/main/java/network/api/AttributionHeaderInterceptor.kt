package network.api

import ab.h0_2
import ab.u_2
import attribution.AttributionStore
import fb.f_2

class AttributionHeaderInterceptor : u_2 {
    override fun a(chain: f_2): h0_2 {

        val aff = AttributionStore.afu ?: ""
        val attr = AttributionStore.attribution

        val builder = chain.e.g().apply {
            c.a("User-Agent", "(Android Device)")
            // Empty values are skipped, so no blank header is sent. A null afu counts as empty.
            if (aff.isNotEmpty()) {
                c.a("AFU", aff)
            }
            if (attr.isNotEmpty()) {
                c.a("Attribution", attr)
            }
        }


        return chain.b(builder.a())
    }
}

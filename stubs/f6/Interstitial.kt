// Stand-in for the ads SDK's interstitial part (an ad service: not rebuilt, a plain stand-in): a blank interstitial
// that, when shown, reports shown and then dismissed to its full-screen callback.
package f6

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import u5.f_2
import u5.j_2

/** An interstitial ready to show. */
class a_2(val adUnitId: String) {
    var fullScreenContentCallback: b7.g_2? = null
    var shown = false

    fun show(activity: Activity) {
        if (shown) {
            fullScreenContentCallback?.w(d2.b_2(0, "The ad has already been shown"))
            return
        }
        shown = true
        fullScreenContentCallback?.x()
        fullScreenContentCallback?.v()
    }

    companion object {
        /** Delivers the interstitial to the callback on the main thread, after this call returns. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: f_2, callback: b_2) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isEmpty()) callback.r(j_2(1, "No ad unit id")) else callback.s(a_2(adUnitId))
            }
        }
    }
}

/** Interstitial load callback: r failed, s loaded. */
abstract class b_2 {
    abstract fun r(adError: j_2)
    abstract fun s(interstitialAd: a_2)
}

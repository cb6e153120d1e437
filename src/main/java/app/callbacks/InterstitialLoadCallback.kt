/*
 * On s, stores the loaded interstitial on MainActivity; on r, logs the error's c field and clears
 * interstitialAd.
 */
package app.callbacks

import android.util.Log
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import u5.j_2

class InterstitialLoadCallback(val activity:MainActivity):f6.b_2() {
    override fun r(adError: j_2) {
        Log.d("ads", adError.c.toString())
        activity.interstitialAd = null
    }

    override fun s(interstitialAd: f6.a_2) {
        Log.d("ads", "Ad was loaded.")
        activity.interstitialAd = interstitialAd
    }
}

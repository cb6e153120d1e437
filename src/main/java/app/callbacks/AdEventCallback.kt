/*
 * Relays three overridden events to MainActivity: v and w reload the interstitial, and x clears
 * interstitialAd.
 */
package app.callbacks

import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import d2.b_2

class AdEventCallback(val activity: MainActivity):b7.g_2(0) {
    override fun v() {
        activity.loadInterstitialAd()
    }

    override fun w(p0: b_2) {
        activity.loadInterstitialAd()
    }

    override fun x() {
        activity.interstitialAd = null
    }
}

/*
 * Runs the app's activity. onCreate inflates the binding, starts attribution, registers the
 * connectivity receiver, watches ConnectivityHolder.errorState and, on a fresh start, shows
 * MatchesFragment, then requests the API key, whose reply goes to RequestCallback. Fragments are
 * swapped through showFragment, which first shows the stored interstitialAd when one is set. The
 * first onResume calls loadInterstitialAd, and the receiver lives from onCreate to onDestroy.
 */
package com.cymerix.winnerodds.bwayoddsmaster

import android.net.ConnectivityManager
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callbacks.AdEventCallback
import app.callbacks.DialogDismissListener
import app.callbacks.InterstitialLoadCallback
import app.callbacks.RequestCallback
import app.datepicker.MultiClickListener
import app.network.ConnectivityHolder
import app.odds.ui.FixtureCallbacks
import app.odds.ui.MatchesFragment
import attribution.AttributionStore
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.cymerix.winnerodds.bwayoddsmaster.util.internet.WifiReceiver
import dialog.DismissibleDialog
import network.api.ServiceFactory
import org.json.JSONObject

/**
 * The start: shows the matches screen, asks the backend for its server value (an unusable one
 * shows the web view instead), keeps attribution data, ads and the connection state.
 */
class MainActivity : AppCompatActivity(), FixtureCallbacks {
    /**
     * Set in onCreate before setContentView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    var pendingUrl = ""
    /**
     * Limits loadInterstitialAd to one call per activity instance, however often onResume runs; a
     * re-created activity starts at false again.
     */
    var adsLoaded = false
    /**
     * Null until set elsewhere; while it is non-null, every showFragment call shows it before the
     * fragment transaction.
     */
    var interstitialAd: f6.a_2? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private val wifiReceiver = WifiReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startAttribution()
        registerReceiver(wifiReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // The flag is reset to 0 before the dialog shows. That reset calls this observer again
        // with 0, which the check ignores, so each set to 1 shows exactly one dialog.
        ConnectivityHolder.errorState.observe(this) {
            if (it == 1) {
                ConnectivityHolder.errorState.value = 0
                showNoConnectionDialog()
            }
        }
        // On re-creation the fragment manager has already restored the shown fragment, and
        // replacing it here would throw that restored one away.
        if (savedInstanceState == null) showFragment(MatchesFragment(), false)
        // Runs on every onCreate, re-creation included; the reply arrives asynchronously in
        // RequestCallback with kind 0.
        ServiceFactory.matchService.createService().getApiKey().enqueue(RequestCallback(0, this))
    }

    override fun onResume() {
        super.onResume()
        if (!adsLoaded) {
            loadInterstitialAd()
            adsLoaded = true
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration in onCreate.
        unregisterReceiver(wifiReceiver)
        super.onDestroy()
    }

    /** Replaces the shown fragment, behind the stored interstitial if there is one. */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // The stored object gets a fresh AdEventCallback each time and is shown before the swap;
        // the transaction below runs either way.
        interstitialAd?.let {
            it.fullScreenContentCallback = AdEventCallback(this)
            it.show(this)
        }
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, fragment)
        // With a null name, Back pops this replacement and brings back the previous fragment.
        if (addToBackStack) transaction.addToBackStack(null)
        // commit() runs asynchronously and throws IllegalStateException if called after the
        // activity has saved its state.
        transaction.commit()
    }

    fun loadInterstitialAd() {
        // Takes the unit id from AppSettings, so setting the system property changes it; the
        // outcome goes to InterstitialLoadCallback.
        f6.a_2.load(this, AppSettings.interstitialUnitId, u5.f_2(u5.e_2(4)), InterstitialLoadCallback(this))
    }

    private fun showNoConnectionDialog() {
        val dialog = DismissibleDialog(this)
        dialog.setContentView(R.layout.dialog_no_connection)
        // The content view must be set first, or findViewById finds no buttons.
        dialog.findViewById<View>(R.id.settingsButton).setOnClickListener(MultiClickListener(1, this))
        dialog.findViewById<View>(R.id.closeButton).setOnClickListener(DialogDismissListener(dialog, this, MatchesFragment.DEFAULT_POSITION))
        dialog.show()
    }

    private fun startAttribution() {
        val appsFlyer = AppsFlyerLib.getInstance()
        // init with the dev key and the listener has to come before start() below.
        appsFlyer.init(AppSettings.appsFlyerDevKey, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                // A null map becomes {} through orEmpty(), so after a success attribution always
                // holds a JSON object string.
                AttributionStore.attribution = JSONObject(data.orEmpty()).toString()
            }

            // Failures and app-open events are only logged under the attribution tag; no state
            // changes.
            override fun onConversionDataFail(error: String?) {
                Log.d("attribution", "conversion data: $error")
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                Log.d("attribution", "app open: $data")
            }

            override fun onAttributionFailure(error: String?) {
                Log.d("attribution", "app open failed: $error")
            }
        }, applicationContext)
        appsFlyer.start(this)
        // Read right after start(); AttributionStore.afu keeps whatever the library returns, null
        // included.
        AttributionStore.afu = appsFlyer.getAppsFlyerUID(this)
    }
}

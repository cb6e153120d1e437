package app.callbacks

import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import com.appsflyer.AppsFlyerLib
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.cymerix.winnerodds.bwayoddsmaster.data.models.ApiKey
import app.viewmodel.DateSearchViewModel
import attribution.AttributionData
import sorting.DataComparator
import state.ConnectivityHolder
import ub.h_2
import ub.k_2
import ub.t0_2
import unnamed.MatchesCallback

/**
 * code decides how obj is cast: 0 expects a MainActivity, any other value a DateSearchViewModel. A
 * mismatch throws ClassCastException.
 */
class RequestCallback(val code:Int, val obj:Any):k_2 {
    override fun a(call: h_2, t: Throwable) {
        when(code) {
            0-> Toast.makeText((obj as MainActivity).applicationContext, "an Error ha Occurred...", Toast.LENGTH_SHORT).show()
            else-> (obj as DateSearchViewModel).apply {
                // The searching flag is cleared on every failure. Error state, stack trace and the
                // searchJob reset happen only when call.s() is false.
                searchingMutable.e(false)
                if (call.s().not()) {
                    ConnectivityHolder.errorState.e(1)
                    t.printStackTrace()
                    searchJob = null
                }
                return@a
            }
        }
    }

    override fun b(call: h_2, response: t0_2) {
        when(code){
            0-> (obj as MainActivity).apply {
                val serverResponse = (response.b as ApiKey?)
                Log.e("response","$serverResponse")
                // When response.a.f() is false or the body is null, nothing is shown: neither the
                // server branch nor the web view runs.
                if (response.a.f() && serverResponse != null) {
                    serverResponse.let {
                        pendingUrl = serverResponse.server
                        // An empty string or the literal "server_error" counts as no server and
                        // falls through to the web view.
                        if (pendingUrl.isNotEmpty() && pendingUrl != "server_error") {
                            ConnectivityHolder.server = pendingUrl
                            AppsFlyerLib.getInstance().logEvent(this, "af_screen_main", hashMapOf<String, Any>("screen_name" to "main_screen"))
                            return@b
                        }
                    }
                    // No usable server: show the web view instead of the fragment container
                    (binding.webView as WebView).apply {
                        visibility = View.VISIBLE
                        (binding.mainFragmentContainer as FragmentContainerView).visibility = View.GONE
                        settings.apply {
                            javaScriptEnabled = true
                            javaScriptCanOpenWindowsAutomatically
                            builtInZoomControls = false
                            domStorageEnabled = true
                            cacheMode = -1
                        }
                    }
                    AppsFlyerLib.getInstance().logEvent(this, "af_screen_log", hashMapOf<String, Any>("screen_name" to "ad_screen"))
                    (binding.webView as WebView).loadUrl(
                        ConnectivityHolder.url,
                        mapOf("AFU" to AttributionData.afu, "Attribution" to AttributionData.attribution)
                    )
                    (binding.webView as WebView).webViewClient = MainWebViewClient()
                }
                return@b
            }
            else-> (obj as DateSearchViewModel).apply{
                // These are cleared before any outcome is checked, so a null body or an empty list
                // still ends the search.
                searchJob = null
                searchingMutable.e(false)
                if (response.a.f()) {
                    val matchesData = (response.b as MatchesCallback?)
                    /** RESPONSE OK */
                    if (matchesData == null) return@b
                    matchesData.let {
                        if (it.data.isNotEmpty()) {
                            val data = it.data
                            // A single item skips sorting. Otherwise the list is sorted in place
                            // before it is published.
                            if (data.size > 1) {
                                data.sortWith(DataComparator(5))
                            }
                            loadingMutable.e(data)
                        }
                        else{
                            // An empty list publishes idle instead of data.
                            idleMutable.e(true)
                            Log.e("","list Empty")
                        }
                    }
                } else {
                    if (call.s().not()) {
                        ConnectivityHolder.errorState.e(1)
                        Log.e("",response.c.toString())
                        searchJob = null
                    }
                }
                return
            }
        }
    }
}

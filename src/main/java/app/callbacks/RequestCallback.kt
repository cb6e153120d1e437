/*
 * Handles Retrofit results for two callers, chosen by code. A code of 0 treats obj as a
 * MainActivity fetching an ApiKey, and any other code treats obj as a DateSearchViewModel fetching
 * a WebResponse. For the activity, a usable server string is stored in ConnectivityHolder.server;
 * otherwise the web view is shown and loads ConnectivityHolder.url with attribution headers. For
 * the view model, the searching flag is cleared on every result, and then results, an idle signal
 * for an empty list, or an error state are posted to LiveData.
 */
package app.callbacks

import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.cymerix.winnerodds.bwayoddsmaster.data.models.ApiKey
import app.viewmodel.DateSearchViewModel
import attribution.AttributionStore
import sorting.DataComparator
import app.network.ConnectivityHolder
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.WebResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * obj is cast according to code without a check, so code must match obj's type: 0 for
 * MainActivity, anything else for DateSearchViewModel.
 */
class RequestCallback<T>(val code:Int, val obj:Any):Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        when(code) {
            // A failure on the activity path only shows a toast; no state changes here.
            0-> Toast.makeText((obj as MainActivity).applicationContext, "an Error ha Occurred...", Toast.LENGTH_SHORT).show()
            else-> (obj as DateSearchViewModel).apply {
                // The searching flag is cleared on every failure. Error state, stack trace and the
                // searchJob reset happen only when call.isCanceled is false.
                _searching.postValue(false)
                if (call.isCanceled.not()) {
                    ConnectivityHolder.errorState.postValue(1)
                    t.printStackTrace()
                    searchJob = null
                }
                return@onFailure
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when(code){
            0-> (obj as MainActivity).apply {
                // The body is cast to a nullable ApiKey, so a missing body gives null instead of
                // throwing.
                val serverResponse = (response.body() as ApiKey?)
                Log.e("response","$serverResponse")
                // When response.isSuccessful is false or the body is null, nothing is shown: neither the
                // server branch nor the web view runs.
                if (response.isSuccessful && serverResponse != null) {
                    serverResponse.let {
                        pendingUrl = serverResponse.server
                        // Example: a server value of "abc" is stored and the method returns; an
                        // empty value or "server_error" falls through to the web view setup below.
                        if (pendingUrl.isNotEmpty() && pendingUrl != "server_error") {
                            ConnectivityHolder.server = pendingUrl
                            AppsFlyerLib.getInstance().logEvent(this, "af_screen_main", hashMapOf<String, Any>("screen_name" to "main_screen"))
                            return@onResponse
                        }
                    }
                    // No usable server: show the web view instead of the fragment container
                    binding.webView.apply {
                        visibility = View.VISIBLE
                        binding.mainFragmentContainer.visibility = View.GONE
                        settings.apply {
                            javaScriptEnabled = true
                            javaScriptCanOpenWindowsAutomatically
                            builtInZoomControls = false
                            domStorageEnabled = true
                            cacheMode = WebSettings.LOAD_DEFAULT
                        }
                    }
                    AppsFlyerLib.getInstance().logEvent(this, "af_screen_log", hashMapOf<String, Any>("screen_name" to "ad_screen"))
                    // The AFU and Attribution headers send AttributionStore values with the page
                    // request.
                    binding.webView.loadUrl(
                        ConnectivityHolder.url,
                        mapOf("AFU" to AttributionStore.afu, "Attribution" to AttributionStore.attribution)
                    )
                    binding.webView.webViewClient = MainWebViewClient()
                }
                return@onResponse
            }
            else-> (obj as DateSearchViewModel).apply{
                // Unlike onFailure, searchJob is cleared on every response, before the body is
                // checked.
                searchJob = null
                _searching.postValue(false)
                if (response.isSuccessful) {
                    val matchesData = (response.body() as WebResponse?)
                    /** RESPONSE OK */
                    if (matchesData == null) return@onResponse
                    matchesData.let {
                        if (it.data.isNotEmpty()) {
                            val data = it.data
                            // Only lists of two or more are sorted, in place, with
                            // DataComparator(5); the sorted list itself is then posted to
                            // _loading.
                            if (data.size > 1) {
                                data.sortWith(DataComparator(5))
                            }
                            _loading.postValue(data)
                        }
                        else{
                            // An empty data list signals the idle screen instead of posting an
                            // empty result.
                            _idleScreen.postValue(true)
                            Log.e("","list Empty")
                        }
                    }
                } else {
                    // An unsuccessful HTTP response on a call that was not cancelled sets
                    // errorState to 1, as the failure path does.
                    if (call.isCanceled.not()) {
                        ConnectivityHolder.errorState.postValue(1)
                        Log.e("",response.errorBody().toString())
                        searchJob = null
                    }
                }
                return
            }
        }
    }
}

/*
 * Starts a fixtures-by-date request and keeps only the newest one running. searchDate raises
 * searching, clears idle, and cancels any earlier call. It then enqueues the new call with a
 * RequestCallback built from 1 and this view model. loading, searching and idle are the same
 * objects as their underscored fields.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.RequestCallback
import app.network.ConnectivityHolder
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture
import fragment.Fragment
import retrofit2.Call
import network.api.ApiClient

class DateSearchViewModel : ViewModel() {

    val _loading = MutableLiveData<List<Fixture>>()
    val loading = _loading

    val _searching = MutableLiveData(false)
    val searching = _searching

    var searchJob: Call<*>? = null

    val _idleScreen = MutableLiveData(false)
    val idle = _idleScreen

    var api: Fragment? = null


    fun searchDate(date: String) {
        _searching.value = true
        _idleScreen.value = false

        // A second search before the first finishes cancels the earlier call, so only one request
        // stays active.
        if (searchJob != null) {
            searchJob?.cancel()
            searchJob = null
        }

        val call = ApiClient.service.value.getFixturesByDate(date, ConnectivityHolder.requestKey)
        searchJob = call
        call.enqueue(RequestCallback(1, this))
    }
}

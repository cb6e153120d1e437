package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.b1_2
import app.callbacks.RequestCallback
import app.config.ViewModelDateConfig
import app.network.ConnectivityHolder
import app.network.call.ApiCall
import network.api.ApiClient

class DateSearchViewModel : b1_2() {

    val _loading = MutableLiveData<Boolean>()
    val loading = _loading

    val _searching = MutableLiveData(false)
    val searching = _searching

    var searchJob: ApiCall? = null

    val _idleScreen = MutableLiveData(false)
    val idle = _idleScreen

    var api: ViewModelDateConfig? = null


    /**
     * searching is set true and idle false before the request starts.
     */
    fun searchDate(date: String) {
        _searching.e(true)
        _idleScreen.e(false)

        // Any earlier call is cancelled first, so searchJob only ever holds the latest search.
        if (searchJob != null) {
            searchJob?.cancel()
            searchJob = null
        }

        val call = ApiClient.service.value.loadEvent(date, ConnectivityHolder.requestKey)
        searchJob = call
        call.enqueue(RequestCallback(1, this))
    }
}

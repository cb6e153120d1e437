package app.network

import androidx.lifecycle.MutableLiveData
import com.cymerix.winnerodds.bwayoddsmaster.AppSettings

/**
 * App-wide connection state: connectionState 1 when a connection comes back (0 once handled),
 * errorState 1 when a search failed, the dialog's selectedPosition, the backend's server value,
 * the web view's page and the data API token.
 */
object ConnectivityHolder {
    val connectionState = MutableLiveData(0)
    val errorState = MutableLiveData(0)
    val selectedPosition = MutableLiveData<Int>()
    var server = ""
    val url: String get() = AppSettings.pageUrl
    val requestKey: String get() = AppSettings.apiToken
}

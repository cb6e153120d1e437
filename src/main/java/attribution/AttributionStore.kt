package attribution

/** The AppsFlyer id (null until known) and conversion data, sent to the backend and the web page. */
object AttributionStore {
    var afu: String? = null
    var attribution: String = ""
}

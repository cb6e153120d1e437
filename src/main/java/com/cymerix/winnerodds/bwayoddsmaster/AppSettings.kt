package com.cymerix.winnerodds.bwayoddsmaster

/**
 * Settings read from system properties, defaulting to the hosts the app names; a run or a test
 * points them elsewhere (the stand-in servers) by setting the property first.
 */
object AppSettings {
    val dataApiUrl: String get() = System.getProperty("odds.dataApiUrl", "https://soccer.sportmonks.com/api/v2.0/")
    val backendUrl: String get() = System.getProperty("odds.backendUrl", "https://backend.example/")
    val pageUrl: String get() = System.getProperty("odds.pageUrl", "https://backend.example/page")
    val apiToken: String get() = System.getProperty("odds.apiToken", "")
    val appsFlyerDevKey: String get() = System.getProperty("odds.appsFlyerDevKey", "")
    val interstitialUnitId: String get() = System.getProperty("odds.interstitialUnitId", "interstitial")
}

// Stand-in for the interface AppsFlyer looks up on the JVM; the store it belongs to is not served.
package com.miui.referrer.api

interface GetAppsReferrerStateListener

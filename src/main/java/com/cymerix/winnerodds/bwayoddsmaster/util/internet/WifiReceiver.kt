/*
 * Turns connectivity broadcasts into a 0 or 1 posted to ConnectivityHolder.connectionState: 0 when
 * the broadcast reports no connectivity, 1 otherwise. Broadcasts with any other action are
 * ignored.
 */
package com.cymerix.winnerodds.bwayoddsmaster.util.internet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import app.network.ConnectivityHolder

class WifiReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action

        if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
            // A missing extra defaults to false, so a broadcast without it counts as connected.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                ConnectivityHolder.connectionState.postValue(0)
            } else{
                ConnectivityHolder.connectionState.postValue(1)
            }
        }
    }
}

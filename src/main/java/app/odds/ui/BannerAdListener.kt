/*
 * Logs banner ad events under the "ads" tag: d reports a load, b logs the error's c field, and
 * kind picks between branches that log identical text.
 */
package app.odds.ui

import android.util.Log
import u5.b_2
import u5.j_2

class BannerAdListener ( val kind: Int) : b_2() {

    @Override
    override fun d() {
        when (kind) {
            0 -> Log.d("ads", "banner loaded")
            else -> Log.d("ads", "banner loaded")
        }

    }

    @Override
    override fun b(adError: j_2) {
        when (kind) {
            0 -> Log.d("ads", "${adError.c}")
            else -> Log.d("ads", "${adError.c}")
        }

    }

    override fun B() {
    }

    override fun a() {
    }

    override fun f() {
    }

}

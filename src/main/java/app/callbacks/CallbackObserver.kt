package app.callbacks

import androidx.lifecycle.f0_2

/**
 * kind never changes behaviour: every branch forwards, compares and hashes the same way.
 */
class CallbackObserver(
    val callback: (Any?) -> Unit,
    val kind: Int
) : f0_2,
    ma.g_2 {

    override fun a(p0: Any?) {
        when(kind){
            0-> callback(p0)
            else-> callback(p0)
        }
    }

    /**
     * Equality and hash use only callback, so observers wrapping the same lambda are equal.
     */
    override fun equals(other: Any?): Boolean {
        when(kind){
            0-> {
                return other is f0_2 && other is ma.g_2 && callback == (other as CallbackObserver).callback
            }
            else-> {
                return other is f0_2 && other is ma.g_2 && callback == (other as CallbackObserver).callback
            }
        }
    }

    override fun hashCode(): Int {
        when(kind){
            0-> return callback.hashCode()
            else-> return callback.hashCode()
        }
    }
}

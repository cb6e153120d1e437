/*
 * Wraps a lambda as a LiveData Observer that passes each value to it; kind is stored, but every
 * branch behaves the same.
 */
package app.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(
    val callback: (Any?) -> Unit,
    val kind: Int
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Exposes the wrapped lambda as the function delegate.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(p0: Any?) {
        when(kind){
            0-> callback(p0)
            else-> callback(p0)
        }
    }

    /**
     * Equality and hashCode use only callback, so wrappers of the same lambda are equal whatever
     * their kind.
     */
    override fun equals(other: Any?): Boolean {
        when(kind){
            0-> {
                return other is Observer<*> && other is FunctionAdapter && callback == (other as CallbackObserver).callback
            }
            else-> {
                return other is Observer<*> && other is FunctionAdapter && callback == (other as CallbackObserver).callback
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

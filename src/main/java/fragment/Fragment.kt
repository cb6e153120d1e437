package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** A fragment whose view is made from the inflater and container alone. */
abstract class Fragment : androidx.fragment.app.Fragment() {
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)

    /** Keeps value in the arguments as JSON under key, so the system can re-create the fragment. */
    fun keep(key: String, value: Any) {
        arguments = (arguments ?: Bundle()).apply { putString(key, Gson().toJson(value)) }
    }

    /** The value kept under key. */
    inline fun <reified T> kept(key: String): T = Gson().fromJson(requireArguments().getString(key), object : TypeToken<T>() {}.type)
}

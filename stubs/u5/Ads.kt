// Stand-in for the ads SDK's banner part (an ad service: not rebuilt, a plain stand-in): a request, a banner view that
// shows a plain placeholder and reports its load to the listener, the listener and the load error.
// It never reaches a network.
package u5

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** Banner listener: d() loaded, b(error) failed, B() clicked, a() closed, f() opened. */
abstract class b_2 {
    open fun d() {}
    open fun b(adError: j_2) {}
    open fun B() {}
    open fun a() {}
    open fun f() {}
}

/** A load error; c is its message. */
open class j_2(@JvmField val a: Int, @JvmField val c: String)

/** Request builder; kind is the request's kind as the callers give it. */
class e_2(val kind: Int)

/** An ad request built from a builder. */
class f_2(val builder: e_2)

/** The banner view the layouts declare: a placeholder banner, loaded on the next frame. */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var adListener: b_2? = null

    init {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#37474F"))
        setTextColor(Color.WHITE)
    }

    /** Loads a banner for the request; the listener hears the outcome after this call returns. */
    fun a(adRequest: f_2?) {
        post {
            if (adRequest == null) {
                adListener?.b(j_2(1, "Invalid request"))
            } else {
                text = "Ad"
                adListener?.d()
            }
        }
    }
}

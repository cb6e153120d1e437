// Stand-in for the ads SDK's ad error (an ad service: not rebuilt, a plain stand-in).
package d2

open class b_2(@JvmField val a: Int, @JvmField val b: String)

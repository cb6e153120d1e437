// Stand-in for the ads SDK's ad error (not served by any registry).
package d2

open class b_2(@JvmField val a: Int, @JvmField val b: String)

// Stand-in for the ads SDK's full-screen content callback (an ad service: not rebuilt, a plain stand-in):
// v dismissed, w failed to show, x shown.
package b7

abstract class g_2(val kind: Int) {
    abstract fun v()
    abstract fun w(p0: d2.b_2)
    abstract fun x()
}

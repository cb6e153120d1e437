// Stand-in for the calendar library's bind task (not served): kind 4 tells a month holder which
// month item it shows once its month view is set.
package j1

import app.calendar.model.MonthDataHolder

class a_2(val owner: Any, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        if (kind == 4) (owner as t3.a_2).month = payload as MonthDataHolder
    }
}

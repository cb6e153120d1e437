package app.datepicker

import java.util.Locale

/** The number written with the locale's digits. */
fun Int.localize(locale: Locale): String = String.format(locale, "%d", this)

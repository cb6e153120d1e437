/*
 * A NumberPicker that adds nothing; @JvmOverloads gives both constructors XML inflation uses.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class CustomNumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs)

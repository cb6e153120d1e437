// Stand-in for the MKLoader loading view (not served by any registry): a plain indeterminate
// progress bar.
package com.tuyenmonkey.mkloader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class MKLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)

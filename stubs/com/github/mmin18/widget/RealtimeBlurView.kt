// Stand-in for RealtimeBlurView (com.github.mmin18.widget): a plain View that blurs nothing.
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

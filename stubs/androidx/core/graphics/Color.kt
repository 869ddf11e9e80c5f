// Stand-in for androidx.core.graphics.toColorInt (androidx.core:core-ktx).
package androidx.core.graphics

import android.graphics.Color

fun String.toColorInt(): Int = Color.parseColor(this)

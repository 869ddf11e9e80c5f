/*
 * Keeps the last marriage type it was given and ties visibility to it: null or "" hides the badge,
 * and any other text shows it.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The badge of a member's marriage type: it keeps the type it is given and shows only while one is set. */
class MarriageTypeBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var marriageType: String = ""
        /**
         * The renamed private setter keeps its JVM name from clashing with
         * setMarriageType(String?), so that method stays the only way in.
         */
        @JvmName("assignMarriageType") private set

    fun setMarriageType(type: String?) {
        marriageType = type.orEmpty()
        visibility = if (marriageType.isEmpty()) GONE else VISIBLE
    }
}

package com.skydoves.balloon.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A semantics property whose merge policy throws.
 */
private val IsBalloon = SemanticsPropertyKey<Unit>("IsBalloon") { _, _ ->
    error(
        "merge function called on unmergeable property IsBalloon. " +
                "A dialog should not be a child of a clickable/focusable node."
    )
}

/**
 * Marks this semantics node as a balloon.
 */
fun SemanticsPropertyReceiver.balloon() {
    // Sets the IsBalloon key. Merging it into a clickable or focusable ancestor throws.
    this[IsBalloon] = Unit
}

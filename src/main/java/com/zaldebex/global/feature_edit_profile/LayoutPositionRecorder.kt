/*
 * Records a layout's y position relative to the root into shared int state.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

class LayoutPositionRecorder(private val state: MutableIntState) {
    operator fun invoke(coords: LayoutCoordinates) {
        // Rounded to nearest: 412.6 px stores 413.
        state.intValue = coords.positionInRoot().y.roundToInt()
    }
}

/*
 * Copies the measured pixel height of a laid-out element into a shared int state whenever layout
 * calls it.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class HeightMeasureCallback(
    private val height: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        height.writeItemHeight(coordinates.size.height)
    }
}

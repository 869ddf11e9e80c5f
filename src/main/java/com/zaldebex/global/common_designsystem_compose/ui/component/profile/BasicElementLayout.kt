/*
 * Renders a profile's basic attributes as a white, rounded card sized from the screen width. Fixed
 * profile fields are gathered, filtered to those with a translated value and a visibility flag,
 * and laid out in one horizontally scrolling row with thin vertical dividers between entries.
 * Below it, the language element, when present, gets its own row under a full-width divider, and a
 * birth-place section follows the same pattern. Each entry is drawn by ProfileElementRow.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import com.zaldebex.global.common_model.profile_v3.CommonProfileModel
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.pxToDp

@Composable
fun BasicElementLayout(data: CommonProfileModel, padding: Dp = 12.dp) {
    // The screen width in pixels is converted with pxToDp, then padding is subtracted for both
    // sides: a 360-dp screen with the default 12.dp gives a 336.dp card. The padding only narrows
    // the card and adds no inset here.
    val context = LocalView.current.context
    val widthPixel: Int = context.resources.displayMetrics.widthPixels
    val width = widthPixel.pxToDp(context)
    val containerWidth: Dp = width.dp - padding * 2

    // Remembered so the attribute row keeps its scroll offset across recompositions.
    val scrollState = rememberScrollState()

    // Basic elements that have a value and are marked visible
    val topBasic = run {
        // List order sets display order; null fields are dropped before the value and visibility
        // checks, and if none remain the row still takes its 20 dp of vertical padding.
        val base = listOfNotNull(
            data.height,
            data.personality,
            data.ethnicity,
            data.religion,
            data.bodyType,
            data.smoke,
            data.drink,
            data.starSign,
        )
            .filter { !it.translatedValue.isNullOrEmpty() }
            .filter { it.isAlwaysVisibleYn.isTrue() || it.isShowYn.isTrue() }
        base
    }

    Box(modifier = Modifier
        .width(containerWidth)
        .background(Color.White, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            Row(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .horizontalScroll(scrollState),
                verticalAlignment = Alignment.CenterVertically
            ) {
                topBasic.forEachIndexed { index, item ->
                    ProfileElementRow(item, spacing = 2.dp)
                    Spacer(modifier = Modifier.width(10.dp))
                    // Every item is followed by a 10-dp gap, but the divider and second gap go
                    // only between items: with three items, indices 0 and 1 get one and index 2
                    // does not.
                    if (index + 1 < topBasic.size) {
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(18.dp)
                                .background(HoneyColors.color33)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            }
            // Unlike the top row, language is shown whenever it is non-null, without checking its
            // translated value or visibility flags.
            data.language?.let {
                Box(
                    modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HoneyColors.color33))
                Box(modifier = Modifier
                    .width(containerWidth)
                    .padding(vertical = 10.dp),
                    contentAlignment = Alignment.TopStart) {
                    ProfileElementRow(it)
                }
            }
            data.birthPlace?.let {
                if (!it.translatedValue.isNullOrEmpty() && it.translatedValue?.contains("") == false) {
                    // Same layout as the language section: a full-width 1-dp divider, then the
                    // element in a box padded 10 dp vertically.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HoneyColors.color33)
                    )
                    Box(
                        modifier = Modifier
                            .width(containerWidth)
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        ProfileElementRow(it)
                    }
                }
            }
        }
    }
}

/*
 * Builds a white rounded card as wide as the screen less both paddings, listing up to nine profile
 * elements: the profile's job through childPlan, the separate healthData, then interest and
 * favorFood. An element stays only if it passes the translated-value checks and is always-visible
 * or shown. The remaining elements become rows separated by 1 dp lines.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import com.zaldebex.global.common_model.profile_v3.CommonElementModel
import com.zaldebex.global.common_model.profile_v3.CommonProfileModel
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.pxToDp

/**
 * Card listing the visible profile attributes, stacked vertically with a divider between rows.
 */
@Composable
fun FeatureElementLayout(data: CommonProfileModel, healthData: CommonElementModel, padding: Dp = 12.dp) {
    // The context comes from the hosting View and the pixel width from its display metrics, and
    // both are read again on every recomposition.
    val context = LocalView.current.context
    val screenWidth = context.resources.displayMetrics.widthPixels
    // The screen width, not the parent's, sets the card size, so the card has the same width
    // wherever it is placed.
    val screenWidthDp = pxToDp(screenWidth, context).dp
    // Same sizing as the photo, e.g. 360dp screen - 2 * 12dp = 336dp wide.
    val parentWidthDp = screenWidthDp - (padding * 2)

    // Only elements with a non-empty value list that are visible
    val dataList = listOf(data.job, data.education, data.relationship, data.sexuality,
        data.child, data.childPlan, healthData, data.interest, data.favorFood)
        .filter { !it.translatedValue.isNullOrEmpty() &&
                it.translatedValue?.contains("") == false &&
                (it.isAlwaysVisibleYn.isTrue() || it.isShowYn.isTrue())}

    // Only the width is fixed here, so the card grows in height with the number of rows and stays
    // empty when the list is empty.
    Box(
        modifier = Modifier
            .width(parentWidthDp)
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
        , contentAlignment = Alignment.TopStart
    ) {
        // Modifier.width is bounded by incoming constraints, so inside this 12 dp side padding
        // each row gets at most parentWidthDp less 24 dp, for example 312 dp of a 336 dp card.
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list order above sets the row order, with healthData always placed after
            // childPlan.
            dataList.forEachIndexed { index, element ->
                if (index > 0) {
                    // The divider goes before every row but the first, so it never appears above
                    // the top row or below the last one.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = HoneyColors.color19)
                    )
                }
                // Each row uses the full parent width and adds 10dp of vertical padding around the
                // element view.
                Box(
                    modifier = Modifier
                        .width(parentWidthDp)
                        .padding(vertical = 10.dp)
                    , contentAlignment = Alignment.TopStart
                ) {
                    // The 10 dp vertical padding lies outside ProfileElementRow, so a row is the
                    // element view's height plus 20 dp.
                    ProfileElementRow(element, 16.dp)
                }
            }
        }
    }
}

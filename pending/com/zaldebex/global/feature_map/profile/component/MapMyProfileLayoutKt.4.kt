package com.zaldebex.global.feature_map.profile.component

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
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileProfileModel
import app.theme.HoneyColors

@Composable
fun MyFeatureElementLayout(
    data: MyProfileProfileModel,
    startPadding: Dp = 24.dp
) {
    val context = LocalView.current.context
    val displayMetrics = context.resources.displayMetrics
    val widthPx = displayMetrics.widthPixels
    // The width is converted to dp so the margin can be subtracted in dp. For example, a 360dp
    // screen with the default 24dp padding leaves 312dp.
    val width = widthPx.pxToDp(context)
    // Screen width minus the margin on both sides
    val widthContent = width.dp - startPadding * 2.toInt()

    // Health merges frequency, intensity and the base health values into one row, in that order,
    // while visibility and the key come from the base health entry only.
    val element1 = MapMyProfileElement(
        isAlwaysVisibleYn = data.health.isAlwaysVisibleYn,
        translatedKey = data.health.translatedKey,
        translatedValue = buildList {
            addAll(data.healthFrequency.translatedValue)
            addAll(data.healthIntensity.translatedValue)
            addAll(data.health.translatedValue)
        },
        emptyList(),
        isShowYn = data.health.isShowYn,
        emptyList(),
        name = "health"
    )

    // The list order here is the order the rows appear on screen, with health placed after
    // childPlan.
    val elementList = listOf(
        data.job.toMyProfileElement("job"),
        data.education.toMyProfileElement("education"),
        data.relationship.toMyProfileElement("relationship"),
        data.sexuality.toMyProfileElement("sexuality"),
        data.child.toMyProfileElement("child"),
        data.childPlan.toMyProfileElement("childPlan"),
        element1,
        data.interest.toMyProfileElement("interest"),
        data.favorFood.toMyProfileElement("favorFood")
    ).filter {
        // A row is kept only if it has at least one value and is flagged either always visible or
        // shown, so an empty value list hides the row even when it is flagged.
        it.translatedValue.isNotEmpty() &&
                (it.isAlwaysVisibleYn.isYes() || it.isShowYn.isYes())
    }

    Box(
        modifier = Modifier
            .width(width = widthContent)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            elementList.forEachIndexed { index, it ->
                if (index > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HoneyColors.color33)
                    )
                }

                // Each row is given the full content width, while the enclosing Column already
                // applies 12dp of horizontal padding.
                Box(
                    modifier = Modifier
                        .width(width = widthContent)
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyProfileElementRow(
                        it,
                        startPadding = 16.dp
                    )
                }
            }
        }
    }
}

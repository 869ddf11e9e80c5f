/*
 * Draws a rounded card split by a thin divider into two equal halves: weather icon and temperature
 * on the left, a clock icon and a residence time string derived from userId on the right. The time
 * lives in remembered state that a coroutine refreshes at each minute boundary. Both the clock
 * icon and its text read that state during composition, so each refresh recomposes them together.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import com.zaldebex.global.common_model.profile_v3.CommonWeatherModel
import com.zaldebex.global.common_model.util.getUserResidenceTime24
import com.zaldebex.global.common_model.util.setWtIcon
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.pxToDp
import kotlinx.coroutines.delay

@Composable
fun LocationDetailsLayout(
    userId: String,
    weather: CommonWeatherModel?,
    padding: Dp = 12.dp,
) {
    val context = LocalView.current.context
    val screenWidth =  context.resources.displayMetrics.widthPixels
    // Screen width in dp minus the padding on both sides, so the default 12.dp removes 24 dp in
    // total.
    val contentWidth = screenWidth.pxToDp(context).dp - (2 * padding)

    // Keyed on userId so that a different user starts from their own current time instead of
    // keeping the previous user's string until the next tick.
    val stateText = remember(userId) { mutableStateOf(userId.getUserResidenceTime24()) }

    // 1분 단위 업데이트
    LaunchedEffect(userId) {
        val now = System.currentTimeMillis()
        // Rounds up to the next whole minute: with now = 125,000 ms, 125,000 / 60,000 = 2, plus 1
        // is 3, times 60,000 is 180,000, so the first wait is 55,000 ms. On an exact boundary it
        // waits a full minute.
        val nextMinute = ((now / 60_000) + 1) * 60_000
        delay(nextMinute - now)

        // Runs until the effect is cancelled, either when the card leaves composition or when
        // userId changes. The delay calls are where that cancellation takes effect.
        while (true) {
            stateText.updateStateText(userId.getUserResidenceTime24())
            delay(60_000)
        }
    }

    Row(
        modifier = Modifier
            .width(contentWidth)
            .height(44.dp)
            .background(HoneyColors.cardBackground(), shape = RoundedCornerShape(12.dp)),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(id = setWtIcon(weather?.id, weather?.icon)),
                contentDescription = null,
                modifier = Modifier
                    .width(46.dp)
                    .height(32.dp)
            )
            // When the temperature fails isValidString, the Elvis fallback applies to the whole
            // concatenated literal, not just the first operand.
            HoneyText(
                modifier = Modifier
                    .width(56.dp),
                text = weather?.temperature.takeIf { it.isValidString() } ?: ""+"",
                fontSize = 16.dp,
                fontWeight = HoneyFontWeight.Default,
                color = HoneyColors.textColor(),
                textAlign = TextAlign.Center
            )
        }

        // Aligned to the vertical centre on its own because the outer row uses Top alignment. The
        // two weighted halves share the width that is left after this divider.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(18.dp)
                .background(color = HoneyColors.divider())
                .align(Alignment.CenterVertically)
        )

        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Switches between the active and inactive drawables using the same validity check
            // that picks the text below.
            Image(
                painter = painterResource(
                    id = if (stateText.readStateText().isValidString()) DrawableIds.timeActive else DrawableIds.timeInactive
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
            )
            // Shows "-" whenever the current time string fails isValidString.
            HoneyText(
                modifier = Modifier
                    .width(76.dp),
                text = stateText.readStateText()
                    .takeIf { it.isValidString() } ?: "-",
                fontSize = 16.dp,
                fontWeight = HoneyFontWeight.Default,
                color = HoneyColors.textColor(),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Reading value here during composition subscribes the caller, so writes made by the coroutine
 * trigger recomposition.
 */
private fun MutableState<String>.readStateText(): String = value

private fun MutableState<String>.updateStateText(text: String) {
    value = text
}

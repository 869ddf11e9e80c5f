/*
 * Builds a lazy-list content block that draws each BenefitData as a timeline row: a dashed
 * vertical connector with a dot marker on the left and the benefit word on the right. The text box
 * writes its measured pixel height into per-row state, and that state then sizes the left column
 * and its line. As a result, the connector only matches the text after one layout pass. Accent
 * items get a different color and fade with logoAlpha.
 */
package app.di

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import com.zaldebex.global.common_model.subscribe.BenefitData
import com.zaldebex.global.common_util.extension.pxToDp

/**
 * Returns a block for a lazy list's content. Items are keyed by word, so each word must be unique
 * in the list, or the lazy list rejects the duplicate key.
 */
fun createBenefitListBuilder(
    benefitList: List<BenefitData>,
    context: Context,
    logoAlpha: State<Float>
): LazyListScope.() -> Unit = {
    itemsIndexed(items = benefitList, key = { _, item -> item.word }) { index, item ->

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Measured height of the text column, used to size the connector line
            val contentHeight = remember { mutableIntStateOf(0) }
            // 1. Left column: dashed connector line and point marker
            Box(
                modifier = Modifier
                    .height(contentHeight.intValue.pxToDp(context).dp)
                    .wrapContentWidth()
            ) {
                // First and last items only draw half a line
                val modifierHeight =
                    if (index == 0 || index == benefitList.lastIndex)
                        // Both end items halve the line. For example, a row with 40 dp of measured
                        // text height gets a 20 dp line. A one-item list takes this branch too.
                        contentHeight.intValue.pxToDp(context)
                            .dp / 2
                    else contentHeight.intValue.pxToDp(context).dp

                Box(
                    modifier = Modifier.align(
                        when (index) {
                            // Bottom bias places the first item's half line below the centered
                            // dot, so the timeline starts at the dot.
                            0 -> BiasAlignment(0f, 1f)
                            // Top bias ends the last item's half line at its centered dot.
                            benefitList.lastIndex -> BiasAlignment(0f, -1f)
                            else -> BiasAlignment(0f, 0f)
                        }
                    )
                ) {
                    Canvas(modifier = Modifier.height(modifierHeight)) {
                        // Dashes and gaps are 10 px each, and the phase of 10 shifts the pattern
                        // by one dash length.
                        val pathEffect =
                            PathEffect.dashPathEffect(floatArrayOf(10f, 10f), phase = 10f)
                        drawLine(
                            color = HoneyColors.color65,
                            start = androidx.compose.ui.geometry.Offset(0f, 0f),
                            end = androidx.compose.ui.geometry.Offset(0f, size.height),
                            strokeWidth = 1.dp.toPx(),
                            cap = StrokeCap.Square,
                            pathEffect = pathEffect
                        )
                    }
                }

                // Point marker
                Box(
                    modifier = Modifier.align(BiasAlignment(0f, 0f)),
                    contentAlignment = BiasAlignment(0f, 0f)
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.ic_timeline_dot),
                        contentDescription = "",
                        modifier = Modifier.align(BiasAlignment(0f, 0f)),
                        alignment = BiasAlignment(0f, 0f)
                    )
                }
            }

            // 2. Right column: benefit text
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .onGloballyPositioned {
                        // Writing the height here causes a recomposition. On the first pass
                        // contentHeight is still 0, so the left column stays empty until this
                        // callback runs.
                        contentHeight.intValue = it.size.height
                    }
            ) {
                val color =
                    if (item.accent) HoneyColors.color47 else HoneyColors.color13
                // Only accent items read logoAlpha, so only they fade as that state changes. Other
                // items stay fully opaque and use the plain color.
                HoneyText(
                    text = item.word,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .alpha(if (item.accent) logoAlpha.value else 1f),
                    color = color,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Body
                )
            }
        }
    }
}

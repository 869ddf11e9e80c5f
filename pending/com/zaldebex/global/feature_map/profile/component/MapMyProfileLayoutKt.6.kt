package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R
import app.sentinel.HoneyText
import text.HoneyTextType
import theme.MyBlue
import theme.MyYellow
import theme.whiteColor

/**
 * Shows one profile category as an optional icon followed by its values, highlighting those values
 * that also appear in sameItems.
 */
@Composable
private fun MyProfileElementRow(
    element: MapMyProfileElement,
    fontSize: Dp = 15.dp,
    spacerWidth: Dp = 8.dp
) {
    val id = element.translatedValue
    val values = element.sameItems

    // Several health-related types share one icon. Any type not listed yields null and the row
    // shows text only.
    val imgRes = when (element.type) {
        "healthIntensity" -> R.drawable.ic_profile_health
        "favorFood" -> R.drawable.ic_profile_favor_food
        "language" -> R.drawable.ic_profile_language
        "health" -> R.drawable.ic_profile_health
        "height" -> R.drawable.ic_profile_height
        "ethnicity" -> R.drawable.ic_profile_ethnicity
        "religion" -> R.drawable.ic_profile_religion
        "personality" -> R.drawable.ic_profile_personality
        "education" -> R.drawable.ic_profile_education
        "relationship" -> R.drawable.ic_profile_relationship
        "childPlan" -> R.drawable.ic_profile_child_plan
        "job" -> R.drawable.ic_profile_job
        "child" -> R.drawable.ic_profile_child
        "drink" -> R.drawable.ic_profile_drink
        "smoke" -> R.drawable.ic_profile_smoke
        "interest" -> R.drawable.ic_profile_interest
        "sexuality" -> R.drawable.ic_profile_sexuality
        "birthPlace" -> R.drawable.ic_profile_birth_place
        "starSign" -> R.drawable.ic_profile_star_sign
        "healthFrequency" -> R.drawable.ic_profile_health
        "bodyType" -> R.drawable.ic_profile_body_type
        else -> null
    }

    // Built as a lambda and called inside HoneyText, so the annotated string is rebuilt on every
    // recomposition of this row.
    val ediText: () -> AnnotatedString = {
        buildAnnotatedString {
            // No separator follows the last item, so a list of "a", "b" reads "a, b". An empty
            // list appends nothing.
            val addItem = { item: String, index: Int, lastIndex: Int ->
                append(if (index == lastIndex) item else "$item, ")
            }
            val addStyledItem = { item: String, index: Int, lastIndex: Int, style: SpanStyle ->
                withStyle(style = style) { append(item) }
                if (index != lastIndex) append(", ")
            }
            val addStyledItemWithSeparator =
                { item: String, index: Int, lastIndex: Int, itemStyle: SpanStyle, separatorStyle: SpanStyle ->
                    withStyle(style = itemStyle) { append(item) }
                    if (index != lastIndex) withStyle(style = separatorStyle) { append(", ") }
                }

            // "health" is the only type laid out over several lines; every other type renders as a
            // single comma-separated list.
            if (element.type == "health") {
                for ((i, item) in id.withIndex()) {
                    // The first two health entries each take a line of their own
                    val addLineItem = {
                        val style = if (values.contains(item))
                            SpanStyle(color = MyYellow, fontWeight = FontWeight.ExtraBold)
                        else
                            SpanStyle(color = whiteColor)
                        withStyle(style = style) { append("$item\n") }
                    }
                    // Index 0 always gets its own line, even when empty; the trailing newline
                    // there keeps the following entries below it.
                    when (i) {
                        0 -> addLineItem()
                        // An empty second entry is skipped entirely, so no blank line is emitted
                        // between the first entry and the comma-separated rest.
                        1 -> if (item.isNotEmpty()) addLineItem()
                        else -> {
                            // From index 2 on, entries run together on one line, separated by
                            // white commas; the item alone turns yellow and bold when it is among
                            // the matching values.
                            if (values.contains(item)) {
                                addStyledItemWithSeparator(
                                    item, i, id.lastIndex,
                                    SpanStyle(color = MyYellow, fontWeight = FontWeight.ExtraBold),
                                    SpanStyle(color = whiteColor)
                                )
                            } else {
                                addStyledItemWithSeparator(
                                    item, i, id.lastIndex,
                                    SpanStyle(color = whiteColor),
                                    SpanStyle(color = whiteColor)
                                )
                            }
                        }
                    }
                }
            } else {
                for ((i, item) in id.withIndex()) {
                    // Matching is by exact string equality against sameItems; a matched item is
                    // highlighted yellow and bold, with its separator left in the default text
                    // color.
                    if (values.contains(item)) {
                        addStyledItem(
                            item, i, id.lastIndex,
                            SpanStyle(color = MyYellow, fontWeight = FontWeight.ExtraBold)
                        )
                    } else {
                        addItem(item, i, id.lastIndex)
                    }
                }
            }
        }
    }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        if (imgRes != null) {
            Image(
                painter = painterResource(id = imgRes),
                contentDescription = "Item Image",
            )
        }
        // The spacer is added even without an icon, so the text keeps the same left indent in
        // every row.
        Spacer(Modifier.width(spacerWidth))
        Box(contentAlignment = Alignment.BottomStart) {
            HoneyText(
                text = ediText(),
                modifier = Modifier,
                color = MyBlue,
                fontSize = fontSize,
                textType = HoneyTextType.Basic,
                textAlign = TextAlign.Start
            )
        }
    }
}

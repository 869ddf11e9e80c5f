/*
 * Draws one profile attribute as a row: an optional category icon, a spacer, then the attribute's
 * values joined into one annotated string. Values that also appear in the highlight list get the
 * color47 extra-bold span. The category string does two jobs. It picks the icon, and it picks the
 * text layout: "health" puts its first two values on their own lines, and every other category
 * produces a single comma-separated run. Nothing is emitted unless both lists are non-null.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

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
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldebex.global.common_model.profile_v3.CommonElementModel
import designres.R
import app.theme.HoneyColors.color10
import app.theme.HoneyColors.color13
import app.theme.HoneyColors.color47
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight

/**
 * spacing is the width of the Spacer between icon and text, and textSize is handed to HoneyText as
 * its fontSize.
 */
@Composable
fun ProfileElementRow(
    data: CommonElementModel,
    textSize: Dp = 15.dp,
    spacing: Dp = 8.dp
) {
    // Highlighting uses List.contains against sameItems, so an entry is styled only when an equal
    // string appears there; case and whitespace must match exactly.
    val multipleItemList = data.translatedValue
    val multipleItemHighlightList = data.sameItems
    // A null type becomes "", which matches no icon branch and no layout branch, so it gets no
    // icon and the generic comma layout.
    val multipleItemCategory = data.type.orEmpty() // 데이터 요청 유형
    // -1 marks "no icon". healthFrequency and healthIntensity reuse the health icon but still get
    // the generic layout, because the layout switch below matches only the exact string "health".
    val multipleItemIconId = when (multipleItemCategory) {
        "child" -> R.drawable.ic_profile_child
        "job" -> R.drawable.ic_profile_job
        "sexuality" -> R.drawable.ic_profile_sexuality
        "interest" -> R.drawable.ic_profile_interest
        "favorFood" -> R.drawable.ic_profile_favor_food
        "smoke" -> R.drawable.ic_profile_smoke
        "drink" -> R.drawable.ic_profile_drink
        "birthPlace" -> R.drawable.ic_profile_birth_place
        "health" -> R.drawable.ic_profile_health
        "relationship" -> R.drawable.ic_profile_relationship
        "education" -> R.drawable.ic_profile_education
        "language" -> R.drawable.ic_profile_language
        "religion" -> R.drawable.ic_profile_religion
        "childPlan" -> R.drawable.ic_profile_child_plan
        "starSign" -> R.drawable.ic_profile_star_sign
        "ethnicity" -> R.drawable.ic_profile_ethnicity
        "personality" -> R.drawable.ic_profile_personality
        //"healthFrequency" 운동주기
        "healthFrequency" -> R.drawable.ic_profile_health
        //"healthIntensity" 운동 강도
        "healthIntensity" -> R.drawable.ic_profile_health
        //"bodyType" 체형
        "bodyType" -> R.drawable.ic_profile_body_type
        "height" -> R.drawable.ic_profile_height
        else -> -1
    }

    // If either list is null, the composable emits nothing at all. An empty value list still draws
    // the row, with the icon (if any) and an empty text.
    if (multipleItemList != null && multipleItemHighlightList != null) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Skipping the Image for -1 avoids calling painterResource with an id that was never
            // assigned.
            if (multipleItemIconId != -1) {
                Image(
                    painter = painterResource(multipleItemIconId),
                    contentDescription = "Item Image",
                )
            }

            // The Spacer is added whether or not an icon was drawn, so text in an icon-less row is
            // still indented by spacing.
            Spacer(modifier = Modifier.width(spacing))
            // Inside the Box the text is anchored to the bottom-start, while the outer Row aligns
            // its children to the top.
            Box(contentAlignment = Alignment.BottomStart) {
                val annotatedText = buildAnnotatedString {
                    // The separator ", " is added after every entry except the one at lastIndex.
                    // For example, ["A","B","C"] gives "A, B, C".
                    fun appendPlainText(text: String, index: Int, lastIndex: Int) {
                        append("$text${if (index == lastIndex) "" else ", "}")
                    }

                    // Only the text goes inside the span. The separator is appended outside it, so
                    // it keeps the base color13 instead of the highlight style.
                    fun appendStyledText(
                        text: String, index: Int, lastIndex: Int, style: SpanStyle
                    ) {
                        withStyle(style) {
                            append(text)
                        }
                        // On the last entry this appends an empty string, so no trailing comma
                        // appears.
                        append(if (index == lastIndex) "" else ", ")
                    }

                    // This helper is used only by the health branch, where every entry from index
                    // 2 onward gets an explicit color10 span even when it is not highlighted.
                    fun appendStyledPairText(
                        text: String,
                        index: Int,
                        lastIndex: Int,
                        styleText: SpanStyle,
                        styleComma: SpanStyle
                    ) {
                        withStyle(styleText) {
                            append(text)
                        }
                        // The separator gets its own span so a highlighted item's comma stays
                        // color10 instead of picking up the green bold style.
                        withStyle(styleComma) {
                            append(if (index == lastIndex) "" else ", ")
                        }
                    }

                    // The category chooses between the two layouts. Only "health" gets the
                    // line-based treatment.
                    when (multipleItemCategory) {
                        // 건강: 앞의 두 항목은 각각 한 줄로, 이후 항목은 쉼표로 이어 붙임
                        "health" -> {
                            // Tracing ["X","Y","Z","W"] gives "X\n", then "Y\n", then "Z, W".
                            // Entries at index 0 and 1 each end their own paragraph, and the rest
                            // continue on one comma-joined line.
                            multipleItemList.forEachIndexed { index, text ->
                                when (index) {
                                    0 -> {
                                        // Wrapping the entry in a ParagraphStyle with a 5.sp
                                        // lineHeight makes it a separate paragraph. The trailing
                                        // "\n" ends the line before the next entry.
                                        withStyle(style = ParagraphStyle(lineHeight = 5.sp)) {
                                            // When the first entry is highlighted, the color47
                                            // extra-bold span covers both the text and its
                                            // newline.
                                            if (multipleItemHighlightList.contains(text)) {
                                                withStyle(
                                                    style = SpanStyle(
                                                        color = color47,
                                                        fontWeight = FontWeight.ExtraBold
                                                    )
                                                ) {
                                                    append("$text\n")
                                                }
                                            } else {
                                                append("$text\n")
                                            }
                                        }
                                    }

                                    // The second entry is dropped whenever it contains the
                                    // case-sensitive substring "blank" anywhere in it, not only
                                    // when it equals it.
                                    1 -> {
                                        val blankText = "blank"
                                        val isBlank =
                                            text.contains(blankText, ignoreCase = false)
                                        // "blank" 항목은 표시하지 않음
                                        if (!isBlank) {
                                            // This mirrors index 0. When index 1 is dropped as
                                            // "blank", the entries from index 2 continue directly
                                            // after the first line's newline.
                                            withStyle(style = ParagraphStyle(lineHeight = 5.sp)) {
                                                if (multipleItemHighlightList.contains(text)) {
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = color47,
                                                            fontWeight = FontWeight.ExtraBold
                                                        )
                                                    ) {
                                                        append("$text\n")
                                                    }
                                                } else {
                                                    append("$text\n")
                                                }
                                            }
                                        }
                                    }

                                    else -> {
                                        // Unlike the generic branch, entries from index 2 onward
                                        // are colored color10 rather than the base color13. A
                                        // highlighted entry switches only its text to color47
                                        // extra-bold, while its comma stays color10.
                                        if (multipleItemHighlightList.contains(text)) {
                                            appendStyledPairText(
                                                text,
                                                index,
                                                multipleItemList.lastIndex,
                                                SpanStyle(
                                                    color = color47,
                                                    fontWeight = FontWeight.ExtraBold
                                                ),
                                                SpanStyle(color10)
                                            )
                                        } else {
                                            // A non-highlighted tail entry puts color10 on both
                                            // the text and the comma, so the whole tail reads in
                                            // one color.
                                            appendStyledPairText(
                                                text,
                                                index,
                                                multipleItemList.lastIndex,
                                                SpanStyle(color10),
                                                SpanStyle(color10)
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Generic layout: each entry goes through appendStyledText or
                            // appendPlainText. Both use lastIndex to leave out the final comma, so
                            // ["A","B"] with "B" highlighted renders "A, " in color13 and "B" in
                            // color47 extra-bold.
                            multipleItemList.forEachIndexed { index, text ->
                                if (multipleItemHighlightList.contains(text)) {
                                    appendStyledText(
                                        text,
                                        index,
                                        multipleItemList.lastIndex,
                                        SpanStyle(
                                            color = color47,
                                            fontWeight = FontWeight.ExtraBold
                                        )
                                    )
                                } else {
                                    // Plain entries pick up no span of their own, so they render
                                    // in color13 from HoneyText.
                                    appendPlainText(text, index, multipleItemList.lastIndex)
                                }
                            }
                        }
                    }
                }
                // color13 is the base color for every part of the text that was not given an
                // explicit span color above.
                HoneyText(
                    text = annotatedText,
                    modifier = Modifier,
                    color = color13,
                    fontSize = textSize,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

/*
 * Renders one profile category as a row with an icon on the left and a block of styled text on the
 * right. The text is built from the category item's contents, each converted to a string. Any
 * entry also found in the item's sameItems is drawn in color47 and extra bold. The HEALTH category
 * turns its first two entries into heading paragraphs and lists the rest, while every other
 * category is a single comma-separated list.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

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
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
fun MyProfileItemRow(
    modifier: Modifier = Modifier,
    data: ProfileCategorySelection,
    fontSize: Dp = 15.dp,
    spacing: Dp = 8.dp
) {
    // Contents become strings here, and every membership check below tests these strings against
    // sameItems.
    val item = data.item.contents.map { it.toString() }
    val selectedSet = data.item.sameItems

    // This is a lambda rather than a value, so the string is rebuilt each time HoneyText below
    // invokes it, which is on every composition of this row, since nothing remembers it.
    val annotatedText = {
        buildAnnotatedString {
            // Appends ", " after every entry but the last, so ["a", "b", "c"] reads "a, b, c";
            // lastIndex must be the final index of the same list that index walks.
            fun appendPlainItem(item: String, index: Int, lastIndex: Int) {
                append(item + if (index == lastIndex) "" else ", ")
            }

            // Follows the same separator rule as appendPlainItem, but the separator sits inside
            // the span and takes the entry's color and weight.
            fun appendStyledItem(item: String, index: Int, lastIndex: Int, spanStyle: SpanStyle) {
                withStyle(spanStyle) {
                    append(item + if (index == lastIndex) "" else ", ")
                }
            }

            fun appendHeading(heading: String) {
                // Headings are wrapped in a ParagraphStyle, which puts each heading in its own
                // paragraph with the text's own line height.
                withStyle(ParagraphStyle()) {
                    // A highlighted heading also styles its trailing newline.
                    if (heading in selectedSet) {
                        withStyle(SpanStyle(color = HoneyColors.color47, fontWeight = FontWeight.ExtraBold)) {
                            append(heading + "\n")
                        }
                    } else {
                        append(heading + "\n")
                    }
                }
            }

            when(data.category) {
                // The first two entries are shown as separate heading lines, the rest as a list
                ProfileField.HEALTH -> {
                    // An empty second entry is skipped entirely, so ["Diet", "", "x", "y"] gives
                    // one heading followed by "x, y"; the first entry is always a heading, even
                    // when empty.
                    var index = 0
                    item.forEach { entry ->
                        when(index) {
                            0 -> appendHeading(entry)
                            1 -> if(entry.isNotEmpty()) {
                                appendHeading(entry)
                            }
                            else -> {
                                // List entries that are not highlighted get color10 here, unlike
                                // in other categories, where they keep the color13 set on
                                // HoneyText.
                                if (entry in selectedSet) {
                                    appendStyledItem(
                                        entry, index, item.lastIndex,
                                        SpanStyle(
                                            color = HoneyColors.color47,
                                            fontWeight = FontWeight.ExtraBold
                                        )
                                    )
                                } else {
                                    // Regular item
                                    appendStyledItem(
                                        entry, index, item.lastIndex,
                                        SpanStyle(color = HoneyColors.color10)
                                    )
                                }
                            }
                        }
                        // The counter advances for every entry, including a skipped empty second
                        // one, so index stays aligned with item.lastIndex for the separators.
                        index++
                    }
                }
                else -> {
                    item.forEachIndexed { index, it ->
                        if (it in selectedSet) {
                            appendStyledItem(
                                item = it,
                                index = index,
                                lastIndex = item.lastIndex,
                                spanStyle = SpanStyle(
                                    color = HoneyColors.color47,
                                    fontWeight = FontWeight.ExtraBold
                                )
                            )
                        } else {
                            // Plain entries carry no span, so they take color13 from HoneyText.
                            appendPlainItem(
                                item = it,
                                index = index,
                                lastIndex = item.lastIndex
                            )
                        }
                    }
                }
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon comes from data.stringResId, passed to painterResource.
        Image(painter = painterResource(data.stringResId), contentDescription = "Item Image")
        Spacer(Modifier.width(spacing))
        Box(contentAlignment = Alignment.BottomStart) {
            // fontSize is a Dp and is handed to HoneyText unchanged; color13 applies to any text
            // whose span sets no color.
            HoneyText(
                text = annotatedText(),
                modifier = Modifier,
                color = HoneyColors.color13,
                fontSize = fontSize,
                fontWeight = HoneyFontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }
    }
}

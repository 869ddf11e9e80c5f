/*
 * Renders a profile feature as an icon followed by one rich-text block built from the feature's
 * item contents. Any content string also found in sameItems is drawn in the accent colour with
 * extra-bold weight. HEALTH features put their first entry, and a non-empty second entry, on lines
 * of their own, then join the rest with commas in subText colour. Every other category joins all
 * entries with commas in the default mainText colour. textSize sets the font size, and spacing
 * sets the gap between the icon and the text.
 */
package com.zaldebex.global.feature_profile_compose.component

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
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors

@Composable
fun ProfileItemRow(
    modifier: Modifier = Modifier,
    data: ProfileFeature,
    textSize: Dp = 15.dp,
    spacing: Dp = 8.dp,
) {
    // Entries are drawn in list order; an empty list appends nothing and leaves the text empty.
    val items = data.item.contents
    // Matching uses contains, which compares each entry to the content string with equals, so only
    // entries equal to that string trigger highlighting.
    val commonItems = data.item.sameItems

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon comes from the feature's labelRes drawable, and Alignment.Top keeps it level
        // with the first line of text.
        Image(painter = painterResource(id = data.labelRes), contentDescription = "Item Image")
        Spacer(modifier = Modifier.width(spacing))

        Box(modifier = Modifier, contentAlignment = Alignment.BottomStart) {
            HoneyText(
                text = buildAnnotatedString {
                    // Appends a whole line ending in a newline, wrapped in a paragraph style with
                    // a 5.sp line height, and highlighted when the text is in commonItems.
                    fun appendLine(text: String) {
                        withStyle(ParagraphStyle(lineHeight = 5.sp)) {
                            if (commonItems.contains(text)) {
                                withStyle(SpanStyle(color = HoneyColors.accent, fontWeight = FontWeight.ExtraBold)) {
                                    append("$text\n")
                                }
                            } else append("$text\n")
                        }
                    }

                    // Adds a comma separator after every entry except the last, so a, b and c
                    // become a, b, c with no trailing comma.
                    fun appendItem(text: String, index: Int, lastIndex: Int) {
                        append("$text${if (index == lastIndex) "" else ", "}")
                    }

                    // Follows the same separator rule as appendItem, but the text and its
                    // separator both take the given span style.
                    fun appendStyledItem(text: String, index: Int, lastIndex: Int, style: SpanStyle) {
                        withStyle(style) {
                            append("$text${if (index == lastIndex) "" else ", "}")
                        }
                    }

                    when (data.category) {
                        FeatureCategory.HEALTH -> {
                            // The first two entries are shown as separate lines, the rest as a comma-separated list
                            items.forEachIndexed { index, text ->
                                when (index) {
                                    // The first entry always gets a line of its own, even when it
                                    // is empty.
                                    0 -> {
                                        appendLine(text)
                                        return@forEachIndexed
                                    }
                                    1 -> {
                                        // An empty second entry is dropped, so no blank line
                                        // appears between the first entry and the list.
                                        if (text.isNotEmpty()) {
                                            appendLine(text)
                                        }
                                    }
                                    else -> {
                                        // Entries from index 2 onward form the comma list;
                                        // lastIndex still refers to the whole list, so the items
                                        // x, y, p, q render as the lines x and y followed by p, q.
                                        if (commonItems.contains(text)) {
                                            appendStyledItem(
                                                text = text,
                                                index = index,
                                                lastIndex = items.lastIndex,
                                                style = SpanStyle(color = HoneyColors.accent, fontWeight = FontWeight.ExtraBold),
                                            )
                                        } else {
                                            // Unmatched HEALTH entries are dimmed to subText,
                                            // unlike other categories.
                                            appendStyledItem(
                                                text = text,
                                                index = index,
                                                lastIndex = items.lastIndex,
                                                style = SpanStyle(color = HoneyColors.subText),
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            items.forEachIndexed { index, text ->
                                if (commonItems.contains(text)) {
                                    appendStyledItem(
                                        text = text,
                                        index = index,
                                        lastIndex = items.lastIndex,
                                        style = SpanStyle(color = HoneyColors.accent, fontWeight = FontWeight.ExtraBold),
                                    )
                                } else {
                                    // Unmatched entries get no span, so they show in the mainText
                                    // colour passed to HoneyText.
                                    appendItem(text, index, items.lastIndex)
                                }
                            }
                        }
                    }
                }, modifier = Modifier, color = HoneyColors.mainText, fontSize = textSize,
                fontWeight = TextWeight.Normal.INSTANCE, textAlign = TextAlign.Start
            )
        }
    }
}

/*
 * Renders one profile attribute as its icon next to a single annotated text built from the
 * section's values. Values that also appear in sameItems are drawn extra-bold in a highlight
 * color, and the others keep a plain style. HEALTH puts its first two values on lines of their own
 * ahead of a comma-joined rest, while every other attribute becomes one comma-joined run. The text
 * is rebuilt from data on each composition, so the caller only has to pass a new FeatureSection to
 * change it.
 */
package com.zaldebex.global.feature_message_profile_compose.component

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
import app.theme.HoneyColors

@Composable
fun ProfileItemRow(
    modifier: Modifier = Modifier,
    data: FeatureSection,
    textSize: Dp = 15.dp,
    spacerWidth: Dp = 8.dp,
) {
    val items = data.items.translatedValue
    val highlights = data.items.sameItems
    // The local helpers below append into this one builder, so a style pushed by withStyle is
    // popped again when its block ends and never leaks into the next item.
    val annotatedText = buildAnnotatedString {
        fun appendStyledItem(item: String, index: Int, total: Int, style: SpanStyle) {
            withStyle(style) {
                // The separator is omitted only for the item whose index equals total (the last
                // index), so three items give "a, b, c". With an empty list nothing is appended.
                append(item + if (index != total) ", " else "")
            }
        }

        // Same separator rule as appendStyledItem, with no span pushed.
        fun appendItem(item: String, index: Int, total: Int) {
            append(item + if (index != total) ", " else "")
        }

        // Each paragraph item ends with a newline, so the comma-joined items that follow start on
        // a fresh line.
        fun appendParagraph(item: String) {
            // Each paragraph item gets a 5 sp line height of its own, set apart from the
            // textSize-based line height passed to HoneyText.
            withStyle(
                style = ParagraphStyle(lineHeight = 5.sp)
            ) {
                // Highlight matching is by exact string equality with the item; a highlight
                // differing in case or whitespace is not styled.
                if (highlights.contains(item)) {
                    withStyle(
                        style = SpanStyle(
                            color = HoneyColors.color47,
                            fontWeight = FontWeight.ExtraBold
                        )
                    ) {
                        append("$item\n")
                    }
                } else {
                    append("$item\n")
                }
            }
        }
        when (data.attribute) {
            // Worked example: items [A, empty, x, y] give A on its own line, the empty entry is
            // dropped, then "x, y", since x at index 2 is not lastIndex 3 and y is. A single item
            // [A] gives just A followed by a newline.
            ProfileAttribute.HEALTH -> {
                // The first two entries go on their own lines; the rest are joined with commas.
                items.forEachIndexed { index, item ->
                    when (index) {
                        0 -> appendParagraph(item)
                        // An empty second entry is skipped entirely, so no blank line is emitted;
                        // the first entry is always added, even when empty.
                        1 -> {
                            if (item.isNotEmpty()) {
                                appendParagraph(item)
                            }
                        }

                        else -> {
                            // The comma rule still compares with items.lastIndex of the whole
                            // list, so the last value gets no separator even though the first two
                            // were placed as paragraphs.
                            if (highlights.contains(item)) {
                                appendStyledItem(
                                    item, index, items.lastIndex, SpanStyle(
                                        color = HoneyColors.color47,
                                        fontWeight = FontWeight.ExtraBold
                                    )
                                )
                            } else {
                                appendStyledItem(
                                    item, index, items.lastIndex, SpanStyle(
                                        color = HoneyColors.color10,
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // For example, items [en, ko] with sameItems [ko] give a plain "en, " followed by
                // a highlighted "ko"; duplicate values in items are each appended and each
                // highlighted on their own.
                items.forEachIndexed { index, item ->
                    if (highlights.contains(item)) {
                        appendStyledItem(
                            item, index, items.lastIndex, SpanStyle(
                                color = HoneyColors.color47,
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                    } else {
                        // Non-highlighted items get no span style, so they take the text color set
                        // on HoneyText below; in the HEALTH branch they instead get an explicit
                        // color.
                        appendItem(item, index, items.lastIndex)
                    }
                }
            }
        }

    }
    // Top alignment keeps the icon level with the first text line when the values wrap over
    // several lines.
    Row(
        modifier, horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // The drawable comes from FeatureSection.imageResId, so every attribute shows its own
        // icon; the content description is the same fixed text for all of them.
        Image(painter = painterResource(data.imageResId), contentDescription = "Item Image")
        Spacer(modifier = Modifier.width(spacerWidth))

        // BottomStart alignment keeps the text anchored to the bottom-left when the box is taller
        // than the text.
        Box(
            contentAlignment = Alignment.BottomStart
        ) {
            // textSize is passed as line spacing, not as a font size.
            HoneyText(
                text = annotatedText,
                modifier = Modifier,
                color = HoneyColors.color13,
                lineHeight = textSize.value.sp,
                textAlign = TextAlign.Start,
            )
        }
    }
}

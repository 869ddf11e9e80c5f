/*
 * Draws a circular badge for a cluster count, choosing its diameter, font size and label from the
 * range the count falls in. One `when` sets all three values, then a bordered circle is drawn with
 * the label centred inside it. Counts of 1000 or more, and any negative count, get the largest
 * circle with an empty label.
 */
package zb

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

/**
 * Badge size / font size in dp:
 * 0-9: 30 / 13
 * 10-99: 30 / 14
 * 100-999: 36 / 15
 * otherwise: 44 / 16, without text
 */
@Composable
fun ClusterSizeBadge(
    modifier: Modifier = Modifier,
    count: Int
) {
    // Each value is declared without an initial value, so Kotlin requires every `when` branch to
    // assign all three before they are read.
    val fontSize: Float
    val size: Float
    val text: String
    // For example, 250 gives a 36dp circle with "250" at size 15, while 1500 or -3 gives a 44dp
    // circle with an empty label.
    when (count) {
        in 0..9 -> {
            fontSize = 13f
            size = 30f
            text = count.toString()
        }

        in 10..99 -> {
            fontSize = 14f
            size = 30f
            text = count.toString()
        }

        in 100..999 -> {
            fontSize = 15f
            size = 36f
            text = count.toString()
        }

        else -> {
            fontSize = 16f
            size = 44f
            text = ""
        }
    }
    // The same size is used for width and height, so CircleShape makes a true circle, and the 2dp
    // border sits inside that size.
    Box(
        modifier = modifier
            .size(size.dp)
            .background(color = HoneyColors.color45, shape = CircleShape)
            .border(
                width = 2.dp,
                color = HoneyColors.color6,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        HoneyText(
            text = text,
            fontSize = fontSize.dp,
            fontWeight = HoneyFontWeight.Normal
        )
    }
}

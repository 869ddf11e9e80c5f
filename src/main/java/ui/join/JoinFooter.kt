package ui.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.theme.HoneyTheme
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

/**
 * Footer row for the join flow: an optional skip label on the left and a next image pinned to the
 * right edge. Both actions go through singleClickListener with a 500 ms singleClick window, so
 * a rapid double tap fires the action only once.
 */
@Composable
fun JoinFooter(
    isNextEnabled: Boolean,
    showSkip: Boolean,
    complete: () -> Unit,
    skip: () -> Unit,
    singleClickListener: SingleClickListener
) {
    // NoRippleTheme wraps the row so neither the skip label nor the next image shows a ripple when
    // tapped.
    HoneyTheme.NoRippleTheme {
        Row(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showSkip is false the label is omitted entirely rather than hidden, and the
            // weighted spacer keeps the next image on the right.
            if (showSkip) {
                HoneyText(
                    text = stringResource(id = StringIds.skip),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp).singleClick(500L, onClick = { singleClickListener.onSingleClick(skip) }),
                    fontSize = 16.dp,
                    textAlign = TextAlign.Center
                )
            }

            // Weight 1f takes all the leftover width, which pushes the next image to the end of
            // the row.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // The next button only reacts while it is enabled
            Image(
                painter = painterResource(
                    id = if (isNextEnabled) DrawableIds.nextEnabled
                    else DrawableIds.nextDisabled
                ),
                contentDescription = "next",
                modifier = Modifier
                    .size(48.dp)
                    .singleClick(500L, onClick = {
                        if (isNextEnabled) singleClickListener.onSingleClick(complete)
                    })
            )

        }
    }
}

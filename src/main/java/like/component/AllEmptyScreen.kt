/*
 * Draws the empty state for the like list: a no-history image with a message under it, centered
 * horizontally in a column that fills the available width. Two weighted spacers set the vertical
 * position of this content.
 */
package like.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors

@Composable
fun AllEmptyScreen() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weights 0.4 here and 0.6 below split the column's spare height 40/60, so the content
        // sits above the middle. With 500dp spare, 200dp goes above and 300dp below.
        Spacer(modifier = Modifier.weight(0.4f))
        Image(
            painterResource(DrawableIds.noHistoryImage),
            "NoHistory"
        )
        HoneyText(
            text = stringResource(StringIds.allEmptyMessage),
            modifier = Modifier.padding(top = 12.dp),
            color = HoneyColors.textColor(),
            fontSize = 18.dp,
            fontWeight = HoneyFontWeight.Default,
        )

        Spacer(modifier = Modifier.weight(0.6f))
    }
}

/*
 * Shows an icon stacked above a short secondary-style label, both looked up from the app's
 * resource tables, aligned to the end edge and centred vertically in the space the caller's
 * modifier gives it.
 */
package message.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyTextType
import app.theme.HoneyColors

@Composable
internal fun SwipeRemove(modifier: Modifier = Modifier) {
    // Only this outer column gets the caller's modifier, so the size it sets decides where the end
    // alignment places the stack.
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End,
    ) {
        // Centres the icon and the label against each other, so a label wider than the icon stays
        // centred under it.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(DrawableIds.get().unmatch), contentDescription = "unmatch")
            Spacer(modifier = Modifier.height(2.dp))
            HoneyText(stringResource(StringIds.get().unmatch), color = HoneyColors.get().color79, fontSize = 13.dp, type = HoneyTextType.Secondary)
        }
    }

}

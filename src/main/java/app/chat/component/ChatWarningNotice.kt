/*
 * Renders a centred, vertically stacked notice: a row with a small icon beside one string
 * resource, then a second string resource below it, both in the same colour, size and weight.
 */
package app.chat.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
public fun ChatWarningNotice() {
  // The column fills the width, centres its children horizontally, and leaves 33 dp above and 8 dp
  // below the notice.
  Column(Modifier.fillMaxWidth().padding(top = 33.dp, bottom = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
    // Centring the row keeps the icon and the first text together as one centred group, and Top
    // alignment lines up their top edges when the text wraps taller than the icon.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
      // The icon is drawn in a fixed 20 dp box, whatever the drawable's own size.
      Image(painterResource(DrawableIds.A6), contentDescription = "Icon", Modifier.size(20.dp))
      HoneyText(stringResource(StringIds.c_c_w_date), color = HoneyColors.color78, fontSize = 13.dp, fontWeight = HoneyFontWeight.Regular, textAlign = TextAlign.Center)
    }
    // This text sits outside the row, so it spans the full column width below the icon row and is
    // centred by the column's alignment.
    HoneyText(stringResource(StringIds.c_c_w_privacy), color = HoneyColors.color78, fontSize = 13.dp, fontWeight = HoneyFontWeight.Regular, textAlign = TextAlign.Center)
  }
}

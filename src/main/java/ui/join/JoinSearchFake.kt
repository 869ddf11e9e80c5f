/*
 * Draws a full-width row of hint text above a thin line, takes no typed input, and passes every
 * tap on the row to the caller.
 */
package ui.join

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple

// Search bar look-alike without input; a click reports true to the callback.
@Composable
fun JoinSearchFake(
  hint: String,
  callback: (fakeSearchClicked: Boolean) -> Unit,
) {
  // The click modifier sits on the whole Column, so a tap on the hint or on the line both fire the
  // callback, and that callback only ever receives true.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clickableNoRipple { callback(true) },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The hint text is the only content above the line, padded 8dp at the start, 7dp at the top
    // and 8dp at the bottom.
    HoneyText(
      hint,
      modifier = Modifier.padding(start = 8.dp, top = 7.dp, bottom = 8.dp),
      color = HoneyColors.color10,
      fontSize = 20.dp,
      fontWeight = HoneyFontWeight.Body
    )

    // A 1dp-high, full-width Spacer filled with a background colour acts as the underline beneath
    // the hint.
    Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(HoneyColors.color8))
  }
}

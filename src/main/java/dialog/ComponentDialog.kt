/*
 * Builds a plain confirm dialog in Compose: a white padded column with a bold title, the body
 * text, and a row holding a cancel label and a confirm label. Both labels are clickable text, not
 * buttons. Cancel and every dismiss request go to onDismiss, and only the confirm label calls
 * onConfirm. Neither callback closes the dialog by itself; it stays until the caller stops
 * composing it.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText

/**
 * A confirm dialog: the title, the
 * content, a cancel that dismisses and the confirm.
 */
@Composable
fun ComponentDialog(
    title: String,
    titleColor: Color,
    content: String,
    confirmText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismissRequest covers back presses and outside taps, so both act like pressing cancel.
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.background(Color.White).padding(20.dp)) {
            HoneyText(text = title, color = titleColor, fontSize = 17.dp, fontWeight = HoneyFontWeight.Bold)
            HoneyText(text = content, modifier = Modifier.padding(vertical = 12.dp), fontSize = 15.dp)
            Row {
                // The cancel label's text comes from StringIds.cancel, so only the confirm label's
                // text is chosen by the caller.
                HoneyText(text = stringResource(StringIds.cancel), modifier = Modifier.padding(8.dp).clickable { onDismiss() })
                HoneyText(text = confirmText, modifier = Modifier.padding(8.dp).clickable { onConfirm() })
            }
        }
    }
}

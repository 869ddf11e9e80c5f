/*
 * Shows a tappable menu label and closes the open menu on back.
 */
package menu

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The map header's menu button: a tap toggles it, back closes it while it is open. */
@Composable
fun MapHeaderMenu(expanded: Boolean, onClick: () -> Unit, onDismiss: () -> Unit) {
    Text(text = "Menu", modifier = Modifier.clickable(onClick = onClick))
    // It is composed only while expanded, so back works normally when the menu is closed.
    if (expanded) BackHandler(onBack = onDismiss)
}

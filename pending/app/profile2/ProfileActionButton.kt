package app.profile2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ComposeFactory

/** Action button in the profile header. */
@Composable
private fun RowScope.ProfileActionButton(callback: () -> Unit) =
    ComposeFactory.actionButton(modifier = Modifier, callback = { callback() })

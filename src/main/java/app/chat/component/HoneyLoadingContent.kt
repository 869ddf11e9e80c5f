package app.chat.component

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors

/**
 * Loading slot of a chat photo: a spinner filling the slot while the image loads or when it fails.
 */
@Composable
fun HoneyLoadingContent(modifier: Modifier = Modifier, strokeWidth: Dp = 2.dp) =
    CircularProgressIndicator(modifier, HoneyColors.color2, strokeWidth)

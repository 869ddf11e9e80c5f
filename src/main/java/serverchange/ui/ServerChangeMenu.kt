/*
 * Composable that shows the server change layout through view binding only when the app config
 * enables server changes, and otherwise draws nothing.
 */
package serverchange.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.core.context.AppConfig
import com.zaldebex.global.feature_webview.databinding.ServerChangeComposeLayoutBinding

@Composable
fun ServerChangeMenu() {
    if ( AppConfig.config.isServerChangeEnabled() )
        AndroidViewBinding(ServerChangeComposeLayoutBinding::inflate)
}

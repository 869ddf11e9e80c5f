/*
 * Keeps composable lambdas as singletons: splash content calls SetUI, and the preview wraps it in
 * HoneyTheme.
 */
package splash.ui

import androidx.compose.runtime.Composable
import app.theme.HoneyTheme

internal object ComposableSingletons {
    val splashUiContent: @Composable () -> Unit =
        { SetUI() }
    var previewContent: @Composable () -> Unit =
        {
            HoneyTheme(splashUiContent)

        }
}

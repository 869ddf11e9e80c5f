/*
 * snackBarContent returns the one stored lambda on every call, so each caller gets the same
 * instance, and stringResource inside it resolves the text at composition time.
 */
package app.ad.popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.res.StringIds

/**
 * The ending popup's composable lambdas, kept once so that recomposition reuses them.
 */
object EndingPopupLambdas {
    /** The snack bar's text: press back again to leave the app. */
    private val snackBar: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(stringResource(StringIds.exit_app_confirm))
    }

    fun snackBarContent(): @Composable AnimatedVisibilityScope.() -> Unit = snackBar
}

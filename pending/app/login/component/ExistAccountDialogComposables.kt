/*
 * Holds two composable lambdas, typed as SubcomposeAsyncImageScope extensions taking a c_3, for
 * use as Coil subcompose image slot content.
 */
package app.login.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope
import n.b_2.c_2.c_3

internal object ExistAccountDialogComposables {
    // Both image slots show the same loading animation.
    var lambda1: @Composable SubcomposeAsyncImageScope.(c_3) -> Unit = {
        showImageLoadingAnimation()
    }

    /**
     * Both fields are var, so either lambda can be replaced at runtime, and each ignores its c_3
     * argument.
     */
    var lambda2: @Composable SubcomposeAsyncImageScope.(c_3) -> Unit = {
        showImageLoadingAnimation()
    }
}

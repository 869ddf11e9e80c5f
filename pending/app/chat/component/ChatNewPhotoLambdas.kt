/*
 * Holds five composable lambdas on a SubcomposeAsyncImageScope receiver as object properties, so
 * each is built once and every read returns that same instance.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope as n_2
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3

/**
 * Every slot shows the same placeholder, whichever receiver type it takes.
 */
object ChatNewPhotoLambdas {
    /**
     * The lambda's single argument goes unused, so what it draws never depends on it.
     */
    val lambda1: @Composable (n_2.(c_3) -> Unit) =  @Composable {
        ImagePlaceholder()
    }

    val lambda2: @Composable (n_2.(c_3) -> Unit) =  @Composable {
        ImagePlaceholder()
    }

    val lambda3: @Composable (n_2.(b_3) -> Unit) = @Composable {
        ImagePlaceholder()
    }

    val lambda4: @Composable (n_2.(c_3) -> Unit) =  @Composable {
        ImagePlaceholder()
    }

    val lambda5: @Composable (n_2.(b_3) -> Unit) = @Composable {
        ImagePlaceholder()
    }
}

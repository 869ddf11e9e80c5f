/*
 * Holds three composable lambdas, each drawing ImagePlaceholder inside a coil
 * SubcomposeAsyncImageScope and ignoring its argument.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope as n_2
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3

object ChatMultiPhotoLambdas {
    val lambda1: @Composable (n_2.(c_3) -> Unit) =  @Composable {
        ImagePlaceholder()
    }

    val lambda2: @Composable (n_2.(c_3) -> Unit) =  @Composable {
        ImagePlaceholder()
    }

    /**
     * Same body as the two above; only the argument type differs, b_3 instead of c_3.
     */
    val lambda3: @Composable (n_2.(b_3) -> Unit) = @Composable {
        ImagePlaceholder()
    }
}

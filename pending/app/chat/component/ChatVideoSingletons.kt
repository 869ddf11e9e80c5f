/*
 * Holds one composable lambda, built once when the object initializes and shared by every caller,
 * that forwards both arguments to ChatVideoLambda.render.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope
import n.b_2.c_2.c_3

object ChatVideoSingletons {

    val chatVideoLambda: @Composable (SubcomposeAsyncImageScope, c_3) -> Unit = { it, state ->
        ChatVideoLambda.render(it, state)
    }
}

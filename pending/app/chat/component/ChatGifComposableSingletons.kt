/*
 * Holds fixed composable lambdas run inside Coil's SubcomposeAsyncImageScope. Each ignores its c_3
 * or b_3 argument and draws one of three views: the gender icon, a loading view or an
 * error-or-delete view.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3
import coil.compose.SubcomposeAsyncImageScope as n_2

// Slot content for the chat GIF image.
internal object ChatGifComposableSingletons {
    val chatGifLambda1: @Composable n_2.(c_3) -> Unit = {
        GenderIcon.draw()
    }

    val chatGifLambda2: @Composable n_2.(c_3) -> Unit = {
        ChatGifComponents.drawGifLoading()
    }

    /**
     * Lambdas 3 and 5 take b_3 instead of c_3, and they share this error-or-delete body.
     */
    val chatGifLambda3: @Composable n_2.(b_3) -> Unit = {
        ChatGifComponents.showGifErrorOrDelete()
    }

    /**
     * This lambda has the same body as chatGifLambda2 but is kept as a separate instance.
     */
    val chatGifLambda4: @Composable n_2.(c_3) -> Unit = {
        ChatGifComponents.drawGifLoading()
    }

    val chatGifLambda5: @Composable n_2.(b_3) -> Unit = {
        ChatGifComponents.showGifErrorOrDelete()
    }
}

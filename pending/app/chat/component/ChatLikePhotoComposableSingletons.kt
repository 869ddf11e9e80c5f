/*
 * Holds five composable lambdas run inside Coil's SubcomposeAsyncImageScope. Each lambda ignores
 * its c_3 or b_3 argument and draws the gender icon, so all five produce the same output.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3
import coil.compose.SubcomposeAsyncImageScope as n_2

// Slot content for the liked photo image.
internal object ChatLikePhotoComposableSingletons {
    val chatLikePhotoLambda1: @Composable n_2.(c_3) -> Unit = {
        GenderIcon.draw()
    }

    val chatLikePhotoLambda2: @Composable n_2.(c_3) -> Unit = {
        GenderIcon.draw()
    }

    /**
     * This lambda takes b_3 rather than c_3, yet it draws the same icon as the others.
     */
    val chatLikePhotoLambda3: @Composable n_2.(b_3) -> Unit = {
        GenderIcon.draw()
    }

    val chatLikePhotoLambda4: @Composable n_2.(c_3) -> Unit = {
        GenderIcon.draw()
    }

    val chatLikePhotoLambda5: @Composable n_2.(b_3) -> Unit = {
        GenderIcon.draw()
    }
}

/*
 * Keeps one composable lambda for Coil's SubcomposeAsyncImageScope that ignores its c_3 argument
 * and always draws the gender icon.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import n.b_2.c_2.c_3
import coil.compose.SubcomposeAsyncImageScope as n_2

internal object ChatLikeVoiceComposableSingletons {
    val chatLikeVoiceLambda1: @Composable n_2.(c_3) -> Unit = {
        GenderIcon.draw()
    }
}

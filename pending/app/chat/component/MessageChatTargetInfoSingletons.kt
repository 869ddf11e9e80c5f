/*
 * Exposes three composable function values, each created once with the object and forwarding both
 * arguments to the matching MessageChatTargetInfoLambda render method. lambda1 and lambda3 take a
 * c_3 state, while lambda2 takes b_3, so callers must pick the value whose parameter type fits.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3

object MessageChatTargetInfoSingletons {

    val lambda1: @Composable (SubcomposeAsyncImageScope, c_3) -> Unit = { it, state ->
        MessageChatTargetInfoLambda1.render(it, state)
    }

    val lambda2: @Composable (SubcomposeAsyncImageScope, b_3) -> Unit = { it, state ->
        MessageChatTargetInfoLambda2.render(it, state)
    }

    val lambda3: @Composable (SubcomposeAsyncImageScope, c_3) -> Unit = { it, state ->
        MessageChatTargetInfoLambda3.render(it, state)
    }
}

package app.ui.headup

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope as n_2

// Content slots passed to the head-up message's SubcomposeAsyncImage; both show the same placeholder.
internal object HeadUpMessageSingletons {

    val `lambda-1`: @Composable n_2.(n.b_2.c_2.c_3) -> Unit = {
        HeadUpImagePlaceholder()
    }

    /**
     * Same placeholder as the slot above, for the other state type this image slot receives.
     */
    val `lambda-2`: @Composable n_2.(n.b_2.c_2.b_3) -> Unit = {
        HeadUpImagePlaceholder()
    }
}

/*
 * Holds reusable composable lambdas for a message box: a title header, a 10dp list spacer, an
 * image-loading slot and a load-more button row. Each is a val holding a lambda with a receiver,
 * so it can only run inside its scope: RowScope, LazyItemScope or Coil's
 * SubcomposeAsyncImageScope.
 */
package app.messagebox

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import n.b_2.c_2.c_3
import coil.compose.SubcomposeAsyncImageScope as n_2
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import sentinel.HoneyTextStyle
import app.theme.HoneyColors

object MessageBoxComposables {

    val headerLambda: @Composable RowScope.() -> Unit = {
        HoneyText(
            text = stringResource(StringIds.messageBoxTitle),
            modifier = Modifier.padding(start = 2.dp),
            color = HoneyColors.color17,
            fontSize = 20.dp,
            style = HoneyTextStyle.Title
        )
    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    /**
     * Takes the Coil subcompose scope and a c_3 argument, ignores the argument and only calls
     * showImageLoadingAnimation.
     */
    val subcomposeImageLambda: @Composable n_2.(c_3) -> Unit = {
        showImageLoadingAnimation()
    }

    /**
     * Icon, an 8dp gap, then the label; RowScope places these children side by side in this order.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = DrawableIds.icLoad),
            contentDescription = "load"
        )
        Spacer(Modifier.width(8.dp))
        HoneyText(
            text = stringResource(StringIds.loadMore),
            color = HoneyColors.color18,
            fontSize = 15.dp
        )
    }
}

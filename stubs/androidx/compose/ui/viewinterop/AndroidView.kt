// Stand-in for Compose UI's AndroidView: the view that the factory makes is emitted as it is.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitView

/**
 * onReset is never called here; Compose calls it before reusing the view.
 */
@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onReset: ((T) -> Unit)? = null,
    onRelease: (T) -> Unit = {},
    update: (T) -> Unit = {}
) {
    val made = remember { arrayOfNulls<View>(1) }
    EmitView({ context -> factory(context).also { made[0] = it } }, modifier, update)
    DisposableEffect(Unit) {
        onDispose {
            @Suppress("UNCHECKED_CAST")
            (made[0] as T?)?.let(onRelease)
        }
    }
}


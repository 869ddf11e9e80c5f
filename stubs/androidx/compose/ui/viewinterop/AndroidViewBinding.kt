// Stand-in for Compose UI's AndroidViewBinding (androidx.compose.ui:ui-viewbinding): the root of the binding that the factory inflates is emitted as it is.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitView
import androidx.viewbinding.ViewBinding

/**
 * Disposal does nothing here; Compose removes the fragments held by the binding's
 * FragmentContainerViews.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val made = remember { arrayOfNulls<ViewBinding>(1) }
    EmitView({ context -> factory(LayoutInflater.from(context), FrameLayout(context), false).also { made[0] = it }.root }, modifier, {
        @Suppress("UNCHECKED_CAST")
        (made[0] as T).update()
    })
}

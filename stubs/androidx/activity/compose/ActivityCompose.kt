// Stand-in for androidx.activity's Compose parts: setContent shows a ComposeView as the activity's content.
package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView

/**
 * parent is ignored here; the library sets it as the view's parent composition context.
 */
fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val root = window.decorView.findViewById<ViewGroup>(android.R.id.content)
    val existing = root.getChildAt(0) as? ComposeView
    (existing ?: ComposeView(this).also { setContentView(it) }).setContent(content)
}

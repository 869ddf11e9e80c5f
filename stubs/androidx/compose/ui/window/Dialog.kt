// Stand-in for Compose UI's Dialog: an android.app.Dialog shows the content while the Dialog is composed.
package androidx.compose.ui.window

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewApplier
import androidx.compose.ui.node.BoxLayout

/**
 * securePolicy and decorFitsSystemWindows are never applied here; Compose applies both to the
 * dialog window.
 */
class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: Any? = null,
    val usePlatformDefaultWidth: Boolean = true,
    val decorFitsSystemWindows: Boolean = true
)

/** The view a dialog's content is laid in; it hands on the dialog's window. */
interface DialogWindowProvider {
    val window: Window
}

private class DialogLayout(context: Context, override val window: Window) : FrameLayout(context), DialogWindowProvider

/** A dialog whose content composes as a child of [parent]: no title or framed background, full width unless [properties] ask the platform's. */
internal class ComposeDialog(context: Context, parent: CompositionContext, properties: DialogProperties, content: @Composable () -> Unit) : Dialog(context) {
    private val host = BoxLayout(context)
    private val composition = Composition(ViewApplier(host), parent)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(DialogLayout(context, window!!).apply { addView(host) })
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!properties.usePlatformDefaultWidth) window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composition.setContent { CompositionLocalProvider(LocalView provides host, content = content) }
    }

    fun disposeComposition() = composition.dispose()
}

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    val context = LocalContext.current
    val parent = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    val currentDismiss by rememberUpdatedState(onDismissRequest)
    val dialog = remember { ComposeDialog(context, parent, properties) { currentContent() } }
    dialog.setCancelable(properties.dismissOnBackPress)
    dialog.setCanceledOnTouchOutside(properties.dismissOnClickOutside)
    // A back press or outside touch cancels and hides the platform dialog here before the callback
    // runs; Compose's dialog only calls onDismissRequest and stays shown until it leaves
    // composition.
    dialog.setOnCancelListener { currentDismiss() }
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }
}

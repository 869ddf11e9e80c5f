/*
 * Hosts Compose content in a dialog fragment that uses either the base dialog theme or the
 * full-screen one. A caller gets an instance from create(), assigns content, dismissCallback and
 * the flags, then shows it. onCreate picks the theme; for fullScreen it also switches windowHeight
 * to MATCH_PARENT. onCreateDialog builds the Dialog from that theme, with a back handler tied to
 * dismissOnBackPress. onCreateView composes content, and onStart applies the cancel behavior and
 * the window size. Dismissal from any source ends in onDismiss, which runs dismissCallback.
 */
package dialogfragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.res.IndicatorTheme
import app.ui.util.createComposeView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Set the public vars after create() and before showing. fullScreen takes effect only if set
 * before onCreate.
 */
@AndroidEntryPoint
class ComposeDialog constructor(): HiltDialogFragment() {

    /**
     * This is not Compose state, so replacing it after the view has composed does not by itself
     * cause a recomposition.
     */
    var content: (@Composable () -> Unit)? = null
    var dismissCallback: () -> Unit = {}
    private var windowWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Starts as WRAP_CONTENT, and only applyStyle overwrites it.
     */
    private var windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var dismissOnBackPress = true
    var canceledOnOutsideTouch = true
    /**
     * Read only once, in applyStyle. For example, true gives the full-screen theme and a window of
     * MATCH_PARENT by MATCH_PARENT in onStart.
     */
    var fullScreen = false

    companion object {
        fun create(): ComposeDialog = ComposeDialog()
    }

    /**
     * fullScreen chooses the theme here. Changing it after onCreate has no effect on this dialog.
     */
    private fun applyStyle() {
        if (fullScreen) {
            setStyle(STYLE_NO_TITLE, IndicatorTheme.fullScreenDialog)
            // Setting windowHeight here, before onStart runs, is what makes onStart size the
            // window to the full height.
            windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            setStyle(STYLE_NO_TITLE, IndicatorTheme.baseDialog)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the one chosen in applyStyle, so the base and full-screen variants differ only
        // through it and the window height.
        return object : Dialog(requireContext(), theme) {
            /**
             * With dismissOnBackPress false, back does nothing, because the default handling is
             * never called.
             */
            override fun onBackPressed() {
                if (dismissOnBackPress) {
                    // Dismissing with state loss lets back still close the dialog after the host's
                    // state has been saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The callback runs before the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback()
        super.onDismiss(dialog)
    }

    /**
     * The dialog exists only from here on. isCancelable also follows canceledOnOutsideTouch. The
     * window is full width and wraps its content height, or fills the height when fullScreen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            isCancelable = canceledOnOutsideTouch
            it.setCanceledOnTouchOutside(canceledOnOutsideTouch)
            // window may be null, in which case the size is left to the theme.
            it.window?.setLayout(windowWidth, windowHeight)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // If content is null, the view composes nothing.
        return createComposeView(this) {
            content?.invoke()
        }
    }
}

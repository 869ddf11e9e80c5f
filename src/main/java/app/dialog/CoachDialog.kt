/*
 * Shows a full-screen dialog whose only content is the HomeSwipeCoach composable inside
 * HoneyDefaultTheme. The binding is inflated first, then onViewReady installs the Compose content,
 * and the coach's close action sets a Unit result before dismissing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.base2.BaseDialogFragment
import app.databinding2.ComposeLayoutBinding
import app.res.IndicatorTheme
import app.theme.HoneyTheme.HoneyDefaultTheme
import com.zaldebex.global.home.component.HomeSwipeCoach

class CoachDialog : BaseDialogFragment<ComposeLayoutBinding, Unit>() {

    /**
     * Width and height are fixed at construction, before any lifecycle callback runs.
     */
    init {
        width = MATCH_PARENT
        height = MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, IndicatorTheme.dialogStyle)
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeLayoutBinding {
        // Inflated with attachToParent false because the fragment attaches the returned root view
        // itself.
        return ComposeLayoutBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    override fun onViewReady(bundle: Bundle?) {
        super.onViewReady(bundle)
        val binding = requireBinding()

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it is tied
            // to the dialog's view rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HoneyDefaultTheme {
                    // Keyed on the dialog instance so recompositions reuse the same callback;
                    // setResult runs before dismiss.
                    val onClose = remember(this@CoachDialog) {
                        {
                            setResult(Unit)
                            dismiss()
                        }
                    }
                    HomeSwipeCoach(onClose)
                }
            }
        }
    }
}

/*
 * Click handler for the translate toggle. On every click it builds a new ToggleTextAction from the
 * texts and states it holds, and passes that action to the SingleClickListener instead of running
 * it itself.
 */
package ui.component.likeani

import androidx.compose.runtime.MutableState
import app.ui.util.SingleClickListener

internal class ToggleTextClick(
    private val singleClickListener: SingleClickListener,
    private val translatedText: String,
    private val originalText: String,
    private val onEmptyOriginal: () -> Unit,
    private val modeState: MutableState<TranslateMode>,
    private val stringState: MutableState<String>
) : () -> Unit {
    /**
     * Each new action holds the same MutableState objects, so a mode or text change made by one
     * toggle is what the next toggle reads.
     */
    override fun invoke() {
        singleClickListener.onSingleClick(
            ToggleTextAction(
                translatedText = translatedText,
                originalText = originalText,
                onEmptyOriginal = onEmptyOriginal,
                modeState = modeState,
                stringState = stringState
            )
        )
    }
}

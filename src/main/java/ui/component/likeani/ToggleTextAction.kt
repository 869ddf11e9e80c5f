/*
 * Switches the shown message between translated and original text. It reads the current mode,
 * writes the matching string into stringState, then stores the other mode.
 */
package ui.component.likeani

import androidx.compose.runtime.MutableState

internal class ToggleTextAction(
    private val translatedText: String,
    private val originalText: String,
    private val onEmptyOriginal: () -> Unit,
    private val modeState: MutableState<TranslateMode>,
    private val stringState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        when (getMode(modeState)) {
            TranslateMode.TRANSLATE -> {
                setString(stringState, translatedText)
                setMode(modeState, TranslateMode.ORIGINAL)
            }
            TranslateMode.ORIGINAL -> {
                // An empty original leaves stringState unchanged and calls onEmptyOriginal
                // instead, but the mode still flips to TRANSLATE.
                if (originalText.isEmpty()) {
                    onEmptyOriginal()
                } else {
                    setString(stringState, originalText)
                }
                setMode(modeState, TranslateMode.TRANSLATE)
            }
        }
    }
}

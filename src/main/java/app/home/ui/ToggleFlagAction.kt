/*
 * Sets the held flag to true; repeated calls leave it true.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(
    private val flagState: MutableState<Boolean>
) {
    operator fun invoke() {
        setFlagEnabled(flagState, true)
    }
}

/*
 * Suspending text-change callback that copies the edit field into the view model's input, but only
 * while the search toggle is selected.
 */
package com.zaldebex.global.feature_message.fragment

import android.text.Editable
import app.binding.MessageFragmentBinding

internal class EditableTextWatcher(
    binding: MessageFragmentBinding,
    host: MessageFragment,
) : suspend (Editable?) -> Unit {
    private val binding: MessageFragmentBinding = binding
    private val fragment = host

    private suspend fun MessageFragment.handleEditableChange(editable: Editable?) {
        // Skips null text and text already equal to the stored input, so an unchanged value causes
        // no update.
        if (binding.searchToggle.isSelected
            && editable != null
            && editable.toString() != viewModel.inputText()) {
            // Whitespace-only text, such as "  ", clears the input instead of storing spaces.
            if (editable.trim().isEmpty()) {
                viewModel.clearInput()
            } else {
                viewModel.updateInput(editable.toString())
            }
        }
    }

    override suspend fun invoke(p1: Editable?) {
        fragment.handleEditableChange(p1)
    }
}

/*
 * The screen is a column of the saved prompts, a text field and a done control. The chosen prompt
 * and the text are kept in state keyed on editing. Done builds the result from both and calls the
 * view model before closing.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel

/**
 * The introduction screen: the profile's prompts
 * to choose one from, the text, and its done: a new introduction ([editing] null) is added, an edited one replaced.
 * An empty text closes the screen without a change.
 */
@Composable
fun IntroductionScreen(viewModel: EditProfileViewModel, editing: MyProfileIntroduceModel?, close: () -> Unit) {
    // remember has no key, so the prompt list is read once and kept while the screen stays
    // composed.
    val prompts = remember { viewModel.getSavedProfileList("PROFILE_PROMPT") }
    // Keyed on editing, so opening a different introduction resets the model. A new introduction
    // starts from initMyProfileIntroduceModel.
    val model = remember(editing) { mutableStateOf(editing ?: MyProfileIntroduceModel.initMyProfileIntroduceModel()) }
    // A new introduction, or one with a null text, starts with an empty field.
    val text = remember(editing) { mutableStateOf(editing?.introduceOriginal.orEmpty()) }
    Column(modifier = Modifier.padding(12.dp)) {
        // Prompts match by their text. The chosen one is shown with a leading "> ", and a tap
        // copies its orderNumber into promptCode.
        prompts.forEach { prompt ->
            Text(
                text = if (model.value.prompt == prompt.value) "> ${prompt.value}" else prompt.value,
                modifier = Modifier.padding(8.dp).clickable { model.value = model.value.copy(promptCode = prompt.orderNumber, prompt = prompt.value) }
            )
        }
        BasicTextField(value = text.value, onValueChange = { text.value = it })
        Text(
            text = stringResource(R.string.editItemDone),
            modifier = Modifier.padding(8.dp).clickable {
                // The text is trimmed first, so a text of only spaces counts as empty.
                val after = model.value.copy(introduceOriginal = text.value.trim())
                // The !! holds because introduceOriginal was just set from a non-null String.
                if (after.introduceOriginal!!.isNotEmpty()) {
                    if (editing == null) viewModel.addIntroduce(after) else viewModel.replaceIntroduce(editing, after)
                }
                // close runs on both paths, whether or not anything was saved.
                close()
            }
        )
    }
}

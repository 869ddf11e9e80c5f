/*
 * Callback for a profile code checkbox: checking adds the code to selectedCodes, unchecking
 * removes its first occurrence, and the updated list is then copied into the profile element held
 * by the shared reference.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlin.jvm.internal.Ref

class ToggleProfileCodeAction(
    private val code: ProfileCodeModel,
    private val element: Ref.ObjectRef<MyProfileElementModel>,
    private val selectedCodes: MutableState<List<ProfileCodeModel>>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val next = if (isChecked) readSelectedCodes(selectedCodes) + code else readSelectedCodes(selectedCodes) - code
        writeSelectedCodes(selectedCodes, next)
        // Runs after the write, so it reads back the list just stored.
        element.element = withProfileCodes(element.element, readSelectedCodes(selectedCodes))
    }
}

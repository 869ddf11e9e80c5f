/*
 * Click action that drops one code from the shared code list, then rebuilds the profile element
 * from the shortened list so the two stay in step.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlin.jvm.internal.Ref

class RemoveCodeAction(
    private val model: ProfileCodeModel,
    private val element: Ref.ObjectRef<MyProfileElementModel>,
    private val codesState: MutableState<List<ProfileCodeModel>>,
) : () -> Unit {
    override fun invoke() {
        // minus removes only the first entry equal to model.
        codesState.value = codesState.value - model
        element.element = element.element.withProfileCodes(codesState.value)
    }
}

/*
 * Save callback that clears a shared Boolean flag, then asks the view model to update the profile
 * for the current type using the element in the ref.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.common_model.profile_v2.ProfileType
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlin.jvm.internal.Ref

class SaveProfileAction(
    private val model: EditProfileViewModel,
    private val ref: Ref.ObjectRef<MyProfileElementModel?>,
    private val state: MutableState<Boolean>,
    private val typeState: MutableState<ProfileType>,
) : () -> Unit {
    override fun invoke() {
        state.setFlagState(false)
        // ref.element may be null and is passed on unchanged.
        model.updateProfileType(typeState.getTypeState(), ref.element)
    }
}

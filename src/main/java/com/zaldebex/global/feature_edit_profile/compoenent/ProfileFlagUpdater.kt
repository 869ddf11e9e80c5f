package com.zaldebex.global.feature_edit_profile.compoenent

import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import kotlin.jvm.internal.Ref

class ProfileFlagUpdater(
    private val ref: Ref.ObjectRef<MyProfileElementModel?>,
) : (Boolean) -> Unit {
    /**
     * Keeps the element null when there is nothing to update. Otherwise isShowYn takes the
     * toggle value.
     */
    override fun invoke(show: Boolean) {
        ref.element = ref.element?.copy(isShowYn = show.toYn())
    }
}

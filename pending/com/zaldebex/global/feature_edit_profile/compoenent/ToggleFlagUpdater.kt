/*
 * Each call replaces the profile element in elementRef with a copy that has a fixed key and has
 * visible set from checked through toFlagString.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import com.zaldebex.global.common_util.extension.toFlagString
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ToggleFlagUpdater(
    private val elementRef: Ref.ObjectRef<MyProfileElementModel?>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // A null element stays null, because the safe call skips the copy.
        elementRef.element = elementRef.element?.copy(
            key = "n",
            visible = checked.toFlagString()
        )
    }
}

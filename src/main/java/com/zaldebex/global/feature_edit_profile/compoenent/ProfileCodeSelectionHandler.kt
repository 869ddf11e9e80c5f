/*
 * Commits a picked profile code by recording its index and rewriting the referenced element from
 * that one entry.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableIntState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlin.jvm.internal.Ref

/** 프로필 코드 선택 커밋 콜백. */
class ProfileCodeSelectionHandler(
    private val ref: Ref.ObjectRef<MyProfileElementModel?>,
    private val codes: List<ProfileCodeModel>,
    private val selectedIndex: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedIndex.intValue = index
        // The !! throws if the element is null, and an out-of-range index throws here. The two new
        // lists always hold exactly one item each.
        ref.element = ref.element!!.copy(
            translatedValue = listOf(codes[selectedIndex.intValue].value),
            selected = listOf(codes[selectedIndex.intValue].code),
        )
    }
}

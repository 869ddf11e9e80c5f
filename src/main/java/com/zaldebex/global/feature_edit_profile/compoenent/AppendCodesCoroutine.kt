/*
 * Runs as a suspend block that adds a fixed list of profile codes to shared state.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlinx.coroutines.CoroutineScope

class AppendCodesCoroutine(
    private val codes: List<ProfileCodeModel>,
    private val codesState: MutableState<List<ProfileCodeModel>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new list is assigned, so state observers see the change, and duplicates are kept.
        codesState.value = codesState.value + codes
    }
}

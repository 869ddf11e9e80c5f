/*
 * Suspend block that writes to the filtered state the codes whose value contains the typed text,
 * ignoring case.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class FilterCodesCoroutine(
    private val codes: List<ProfileCodeModel>,
    private val inputState: MutableState<String>,
    private val filteredState: MutableState<List<ProfileCodeModel>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val req = inputState.value.trim().lowercase(Locale.getDefault())
        // The empty check uses the untrimmed input, so input of only spaces gives req = "", which
        // every value contains.
        filteredState.value = if (inputState.value.isEmpty()) codes
        else codes.filter { it.value.lowercase(Locale.getDefault()).contains(req) }
    }
}

/*
 * Submit callback for the place search: it clears focus and returns early when searchText equals
 * lastSearchText. Otherwise it launches a coroutine on scope that replaces placeResults with the
 * view model's matches.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.join.PlaceSearchData
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope

class SearchOnSubmitAction(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val searchText: MutableState<String>,
    private val lastSearchText: MutableState<String>,
    private val viewModel: EditProfileViewModel,
    private val placeResults: MutableState<List<PlaceSearchData>>,
    private val searching: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Only search again when the query changed since the last search
        if (searchText.value == lastSearchText.value) return
        launchCoroutine(scope) {
            // An empty query yields no results without calling searchPlaces; null ids and names in
            // the response become empty strings.
            val response = if (searchText.value == "") emptyList() else viewModel.searchPlaces(searchText.value).result
            placeResults.value = response.map { PlaceSearchData(placeId = it.placeId.orEmpty(), placeName = it.placeName.orEmpty()) }
        }
        // Set right after the launch, before any response arrives, so a repeat submit with
        // unchanged text returns early.
        searching.value = true
        lastSearchText.value = searchText.value
    }
}

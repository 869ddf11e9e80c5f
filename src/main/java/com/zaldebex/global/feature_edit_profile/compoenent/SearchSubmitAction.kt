/*
 * Runs a place search for the current search text when the search action fires, then publishes the
 * results to placesState. Focus is always cleared first. The query is skipped when the text equals
 * lastSearchState, and blank text yields an empty list without calling the view model. activeState
 * and lastSearchState are set as soon as the coroutine is launched, before results arrive.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.join.PlaceSearchData
import kotlinx.coroutines.launch
import com.zaldebex.global.core.model.core_join_model.AutocompleteItemModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope

class SearchSubmitAction(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val searchTextState: MutableState<String>,
    private val lastSearchState: MutableState<String>,
    private val viewModel: EditProfileViewModel,
    private val placesState: MutableState<List<PlaceSearchData>>,
    private val activeState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        focusManager.clearFocus()
        if (searchTextState.value != lastSearchState.value) {
            scope.launch {
                val results: List<AutocompleteItemModel> = if (searchTextState.value=="") {
                    emptyList()
                } else {
                    viewModel.searchPlaces(searchTextState.value).result
                }
                placesState.value = results.map {
                    // Null ids and names become empty strings.
                    PlaceSearchData(it.placeId ?:"", it.placeName?:"")
                }
            }
            activeState.value = true
            lastSearchState.value = searchTextState.value
        }
    }
}

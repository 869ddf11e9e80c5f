/*
 * Draws the place search input as a full-width search decoration box around the supplied inner
 * text field, and its search action runs a place query and publishes the results. Shared
 * MutableState fields connect the parts: searchTextState is shown and queried, lastSearchState
 * holds the last submitted text, placesState receives results and activeState is switched on.
 * SearchSubmitAction follows the same flow but uses launch.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.textfield.JoinInputDecorationBox
import app.res.DrawableIds
import app.res.StringIds
import com.zaldebex.global.common_model.join.PlaceSearchData
import com.zaldebex.global.common_util.extension.asyncCoroutine
import com.zaldebex.global.core.model.core_join_model.AutocompleteResultModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope

class SearchFieldDecorator(
    private val searchTextState: MutableState<String>,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val lastSearchState: MutableState<String>,
    private val viewModel: EditProfileViewModel,
    private val placesState: MutableState<List<PlaceSearchData>>,
    private val activeState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        JoinInputDecorationBox(
            modifier = Modifier.fillMaxWidth(),
            value = searchTextState.value,
            hint = stringResource(StringIds.placeSearchHint),
            isSearch = true,
            leadingIcon = painterResource(DrawableIds.searchIcon),
            hintPadding = (20f).dp,
            onSearch = {
                focusManager.clearFocus()
                if (searchTextState.value != lastSearchState.value) {
                    scope.asyncCoroutine {
                        // Blank text gives an empty list without calling the view model, which
                        // clears earlier results.
                        val results: List<AutocompleteResultModel> = if (searchTextState.value=="") {
                            emptyList()
                        } else {
                            viewModel.searchPlaces(searchTextState.value).result
                        }
                        // Null place ids and names become empty strings.
                        placesState.value = results.map {
                            PlaceSearchData(it.placeId ?: "", it.placeName ?: "")
                        }
                    }
                    // These run right after the coroutine is started, not after its results
                    // arrive.
                    activeState.value = true
                    lastSearchState.value = searchTextState.value
                }
            },
            onValueChange = EmptyTextConsumer,
            composable = innerTextField
        )
    }
}

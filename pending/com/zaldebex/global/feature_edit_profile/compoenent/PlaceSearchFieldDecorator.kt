/*
 * Decorates the place search field and runs the search when the keyboard action fires. It shows
 * searchText in a JoinInputDecorationBox with a search icon and hint. On the IME action it clears
 * focus. If the text differs from lastSearchText, it starts a coroutine that fills placeResults,
 * and at once marks searching and records the searched text. All state is shared MutableState
 * passed in by the caller.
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
import resource.R
import com.zaldebex.global.common_model.join.PlaceSearchData
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope

class PlaceSearchFieldDecorator(
    private val searchText: MutableState<String>,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val lastSearchText: MutableState<String>,
    private val viewModel: EditProfileViewModel,
    private val placeResults: MutableState<List<PlaceSearchData>>,
    private val searching: MutableState<Boolean>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        JoinInputDecorationBox(
            modifier = Modifier.fillMaxWidth(),
            value = readText(searchText),
            hint = stringResource(R.string.place_search_hint),
            inputValid = true,
            leadingImage = painterResource(R.drawable.ic_search),
            startPadding = 20.dp,
            onImeClick = {
                focusManager.clearFocus()
                // Only search again when the query changed since the last search
                if (readText(searchText) != readLastSearchText(lastSearchText)) {
                    launchCoroutine(scope) {
                        // An empty query skips the view model and gives an empty result; any other
                        // text is sent to searchPlaces.
                        val response = if (readText(searchText) == "") emptyList() else viewModel.searchPlaces(readText(searchText)).result
                        // Null place ids or names in the response become empty strings, so each
                        // stored result has non-null fields.
                        writePlaceResults(
                            placeResults = placeResults,
                            value = response.map { PlaceSearchData(placeId = it.placeId.orEmpty(), placeName = it.placeName.orEmpty()) },
                        )
                    }
                    // These two writes happen right after the launch, without waiting for the
                    // response, so pressing the action again with the same text, e.g. "cafe" after
                    // "cafe", starts no second search.
                    writeLoading(searching = searching, value = true)
                    writeLastSearchText(lastSearchText = lastSearchText, value = readText(searchText))
                }
            },
            onValueChange = {},
            innerTextField = innerTextField,
        )
    }
}

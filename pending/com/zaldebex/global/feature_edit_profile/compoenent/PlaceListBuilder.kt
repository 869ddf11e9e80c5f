/*
 * Fills a lazy list with one search-result row per place, each followed by a one-dp divider. An
 * instance is passed wherever a LazyListScope builder lambda is expected, and invoke forwards to
 * populateLazyColumn. The constructor holds the places, selection and keyword states, and each
 * row's selection action is built from them.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.join.PlaceSearchData
import theme.getColor19
import widget.PlaceSearchItem

class PlaceListBuilder(
    private val placesState: MutableState<List<PlaceSearchData>>,
    private val focusManager: FocusManager,
    private val selectedPlaceState: MutableState<PlaceSearchData?>,
    private val keywordState: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        populateLazyColumn(scope)
    }

    fun populateLazyColumn(scope: LazyListScope) {
        // Each item lambda indexes this one snapshot, so idx always stays within the count passed
        // to items below.
        val places = placesState.value

        // contentType returns null for every row, so all rows share a single reuse type.
        scope.items(
            count = places.size,
            contentType = { null }
        ) { idx ->
            val place = places[idx]

            PlaceSearchItem(
                place = place,
                onPlaceSelected = PlaceSelectAction(
                    focusManager,
                    selectedPlaceState,
                    keywordState
                ),
                isSelected =isPlaceSelected(selectedPlaceState) ,
                focusManager = focusManager,
            )

            // divider
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = getColor19())
            )
        }
    }
}

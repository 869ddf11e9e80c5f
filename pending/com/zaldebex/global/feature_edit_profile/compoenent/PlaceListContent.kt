/*
 * Builds the rows of a lazy place-search list, each place followed by a divider. The three mutable
 * states are shared between every row and the select handler, so picking a place changes the value
 * that every row reads for its highlight.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import com.zaldebex.global.common_model.join.PlaceSearchData
import ui.join.PlaceSearchItem

class PlaceListContent(
    private val places: MutableState<List<PlaceSearchData>>,
    private val focusManager: FocusManager,
    private val selectedPlace: MutableState<PlaceSearchData?>,
    private val placeSelection: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // items gets the list as it is when invoke runs. An empty list produces no rows and no
        // dividers.
        val snapshot = places.value
        // Each row builds its own PlaceSelectHandler around the same focus manager and states.
        scope.items(snapshot) { place ->
            PlaceSearchItem(
                place = place,
                onSelect = PlaceSelectHandler(focusManager, selectedPlace, placeSelection),
                isSelected = selectedPlace.value,
                focusManager = focusManager,
            )
            // The 1 dp divider follows every row, including the last.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HoneyColors.getColor19()),
            )
        }
    }
}

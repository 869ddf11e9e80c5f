/*
 * Callback for tapping a place: it clears focus, then selects the tapped place, or resets both
 * selectedPlace and selectedPlaceId when that place is already selected.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.join.PlaceSearchData

class PlaceSelectAction(
    private val focusManager: FocusManager,
    private val selectedPlaceId: MutableState<String>,
    private val selectedPlace: MutableState<PlaceSearchData>,
) : (PlaceSearchData) -> Unit {
    override fun invoke(place: PlaceSearchData) {
        focusManager.clearFocus()
        // Selecting the already selected place clears the selection
        writeSelectedPlace(selectedPlace = selectedPlace, value = if (readSelectedPlaceId(selectedPlaceId) == place.placeId) PlaceSearchData() else place)
        // Written after selectedPlace, so both checks compare against the old id. With "A"
        // selected, tapping A clears both values, and tapping B stores B in both.
        writeSelectedPlaceId(selectedPlaceId = selectedPlaceId, value = if (readSelectedPlaceId(selectedPlaceId) == place.placeId) "" else place.placeId)
    }
}

/*
 * On each tap, clears focus and toggles the selection, keeping the selected place and its id in
 * step.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.join.PlaceSearchData

class PlaceSelectHandler(
    private val focusManager: FocusManager,
    private val selectedPlaceIdState: MutableState<String>,
    private val selectedPlaceState: MutableState<PlaceSearchData>
) : Function1<PlaceSearchData, Unit> {

    override fun invoke(place: PlaceSearchData) {
        focusManager.clearFocus()
        // 선택/해제 토글
        selectedPlaceState.value = if (selectedPlaceIdState.value != place.placeId) place else PlaceSearchData()
        selectedPlaceIdState.value = if (selectedPlaceIdState.value != place.placeId) place.placeId else ""
    }
}

/*
 * Each accessor reads or writes the state holder it receives and does nothing else.
 * withProfileCodes keeps codes and texts in one order, so index i of selected matches index i of
 * translatedValue. An empty list empties both.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_model.join.PlaceSearchData
import com.zaldebex.global.common_model.profile_v2.ProfileType

// Reads and writes of the editor components' remembered state, as their callbacks call them.
internal fun isFocusedFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * A plain assignment; composables reading the flag recompose after it.
 */
internal fun setFocusedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * intValue writes the primitive Int without boxing.
 */
internal fun MutableIntState.writeItemHeight(value: Int) {
    intValue = value
}

/**
 * Same assignment as setFocusedFlag. Which flag changes depends only on the state passed in.
 */
internal fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

internal fun writeText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun MutableState<Boolean>.setFlagState(value: Boolean) {
    this.value = value
}

/**
 * A read inside a composable subscribes it to later changes of the type.
 */
internal fun MutableState<ProfileType>.getTypeState(): ProfileType = value

internal fun readSelectedPlaceId(selectedPlaceId: MutableState<String>): String = selectedPlaceId.value

/**
 * Paired with readSelectedPlaceId, which reads the same holder back.
 */
internal fun writeSelectedPlaceId(selectedPlaceId: MutableState<String>, value: String) {
    selectedPlaceId.value = value
}

internal fun writeSelectedPlace(selectedPlace: MutableState<PlaceSearchData>, value: PlaceSearchData) {
    selectedPlace.value = value
}

/** The element holding [codes] as its selection: their codes selected, their texts shown. */
internal fun com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel.withProfileCodes(
    codes: List<com.zaldebex.global.core.model.core_join_model.ProfileCodeModel>
) = copy(selected = codes.map { it.code }, translatedValue = codes.map { it.value })

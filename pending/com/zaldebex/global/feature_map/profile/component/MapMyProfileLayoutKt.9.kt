package com.zaldebex.global.feature_map.profile.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel

fun MutableIntState.setIntStateValue(index: Int) {
    setIndexState(this, index)
}

private fun MutableState<Boolean>.readBooleanFlag(): Boolean {
    return this.value
}

fun MutableState<Boolean>.isFlagSet(): Boolean {
    return getExpandedState(this)
}

private fun MutableState<Boolean>.writeBooleanFlag(value: Boolean) {
    this.value = value
}

fun MutableState<Boolean>.setFlagState(value: Boolean) {
    setExpandedState(this, value)
}

private fun MutableState<Boolean>.readToggleFlag(): Boolean {
    return this.value
}

fun Long.formatDuration(): String {
    return formatMinutesSeconds()
}

private fun MutableState<Boolean>.writeToggleFlag(value: Boolean) {
    this.value = value
}

// Formats a duration in milliseconds as mm:ss.
private fun Long.formatMinutesSeconds(): String {
    // Integer division truncates, so partial seconds are dropped; 61999 ms gives 61 seconds, shown
    // as "01:01".
    val seconds = this / 1000
    // Minutes are not wrapped into hours, so 3_600_000 ms formats as "60:00", and the %02d field
    // widens past two digits.
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    // Negative inputs keep their sign in both fields, so -61000 ms formats as "-01:-01".
    return String.format("%02d:%02d", minutes, remainingSeconds)
}

private fun MutableLongState.readLongState(): Long {
    return this.longValue
}

/**
 * Copies every field unchanged except myProfileType, which comes from the caller rather than from
 * this model.
 */
private fun MyProfileElementModel.createProfileItemState(type: String): MapMyProfileElement {
    return MapMyProfileElement(
        isAlwaysVisibleYn = this.isAlwaysVisibleYn,
        translatedKey = this.translatedKey,
        translatedValue = this.translatedValue,
        sameItems = this.sameItems,
        isShowYn = this.isShowYn,
        selected = this.selected,
        myProfileType = type,
    )
}

private fun MutableLongState.setLongStateValue(value: Long) {
    this.longValue = value
}

private fun MutableState<Boolean>.readVisibilityFlag(): Boolean {
    return this.value
}

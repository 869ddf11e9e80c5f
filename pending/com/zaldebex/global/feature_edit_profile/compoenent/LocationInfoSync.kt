/*
 * Replaces the profile element held in the Ref with location data fetched for the search text in
 * state, or clears that data when the text is empty. The element is swapped through copy and is
 * not mutated in place, and the function suspends while the view model fetches the place details.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlin.jvm.internal.Ref

suspend fun LocationInfoSync(
    viewModel: EditProfileViewModel,
    ref: Ref.ObjectRef<MyProfileElementModel?>,
    state: MutableState<String>
) {

    if (getSearchText(state).isNotEmpty()) {
        val location = viewModel.fetchPlaceDetail(getSearchText(state))
        // ref.element must already be non-null. Missing result fields become empty strings, and
        // the search text itself is stored as the last gpsData entry.
        ref.element = ref.element!!.copy(
            gpsFullAddress = listOf(
                location.result?.transLocation ?: "",
                location.result?.transCountry ?: ""
            ), gpsData = listOf(
                location.result?.locMCode ?: "",
                location.result?.locLCode ?: "",
                location.result?.locDetail1 ?: "",
                location.result?.locDetail2 ?: "",
                location.result?.latitude ?: "",
                location.result?.longitude ?: "",
                getSearchText(state)
            )
        )
    }else{
        // An empty search text empties both lists rather than leaving old location data behind.
        ref.element = ref.element!!.copy(gpsFullAddress = emptyList(), gpsData = emptyList())
    }
}

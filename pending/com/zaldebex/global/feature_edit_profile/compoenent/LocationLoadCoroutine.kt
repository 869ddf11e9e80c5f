/*
 * Fetches place details for the id in placeIdState and stores them as location lists in the
 * profile element held by profileRef, or clears both lists when the id is empty. The class is a
 * suspend function of a CoroutineScope, so an instance can serve as a coroutine block, but the
 * scope is never used.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_join_model.LocationInfoModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LocationLoadCoroutine(
    private val model: EditProfileViewModel,
    private val profileRef: Ref.ObjectRef<MyProfileElementModel?>,
    private val placeIdState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (placeIdState.value.length > 0) {
            val selectedPlaceId = placeIdState.value
            val apiResponse: LocationInfoModel =
                model.fetchPlaceDetail(selectedPlaceId)

            // profileRef must hold an element here, or !! throws NullPointerException; it is read
            // only after the fetch returns.
            val element = profileRef.element!!
            val result = apiResponse.result
            // Null fields become empty strings, so the lists always have 2 and 5 entries and each
            // value keeps its position.
            val locationNamesList = listOf(
                result?.transLocation ?: "",
                result?.transCountry ?: ""
            )
            val detailsList = listOf(
                result?.locMCode ?: "",
                result?.locLCode ?: "",
                result?.locDetail1 ?: "",
                result?.locDetail2 ?: "",
                placeIdState.value
            )

            profileRef.element = element.copy(
                locationNames = locationNamesList,
                locationDetails = detailsList
            )
        } else {
            // selectedPlaceId 빈값일 시, 빈 리스트로 설정
            val element = profileRef.element!!
            profileRef.element = element.copy(
                locationNames = emptyList(),
                locationDetails = emptyList()
            )
        }
    }
}

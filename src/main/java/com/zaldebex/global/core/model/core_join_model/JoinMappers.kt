/*
 * Holds the join flow's reply models and the functions that build them from entities. The
 * location, autocomplete, update-able and code-list builders take a nullable entity. When it is
 * absent they return a model of nulls and empty collections, so they never fail on a missing
 * reply. The two register mappers are extensions that copy the entity's code straight across.
 */
package com.zaldebex.global.core.model.core_join_model

import com.zaldebex.global.core.entities.join.AutocompleteEntity
import com.zaldebex.global.core.entities.join.JoinRegisterEntity
import com.zaldebex.global.core.entities.join.LocationInfoEntity
import com.zaldebex.global.core.entities.join.LocationUpdateAbleEntity
import com.zaldebex.global.core.entities.join.ProfileCodeListEntity
import com.zaldebex.global.core.entities.join.ProfileRegisterEntity

data class AutocompleteModel(
    val code: String? = null,
    val description: String? = null,
    val result: List<AutocompleteItemModel> = emptyList()
)

data class AutocompleteItemModel(val placeId: String? = null, val placeName: String? = null)

data class LocationUpdateAbleModel(
    val code: String? = null,
    val description: String? = null,
    val result: LocationUpdateAbleResultModel? = null
)

data class LocationUpdateAbleResultModel(val locUpdAbleYn: String? = null)

/**
 * Keyed by code group. An absent entity or result gives an empty map, never null.
 */
data class ProfileCodeListModel(
    val code: String? = null,
    val description: String? = null,
    val result: Map<String, List<ProfileCodeModel>> = emptyMap()
)

/**
 * code is an Int here, while the other join replies carry it as a nullable String.
 */
data class JoinRegisterModel(
    val code: Int,
    val description: String? = null,
    val result: JoinRegisterResultModel? = null
)

data class JoinRegisterResultModel(val newMemNo: Int? = null)

data class ProfileRegisterModel(val code: Int, val description: String? = null)

/**
 * Arguments go in by position, so they must match LocationInfoResultModel's constructor order:
 * placeId, the L and M codes and names, two details, longitude, latitude, then the two translated
 * fields. Swapping two adjacent String fields would still compile.
 */
fun toLocationInfoModel(entity: LocationInfoEntity?): LocationInfoModel = LocationInfoModel(
    code = entity?.code,
    description = entity?.description,
    result = entity?.result?.let {
        LocationInfoResultModel(
            it.placeId, it.locLCode, it.locLName, it.locMCode, it.locMName, it.locDetail1,
            it.locDetail2, it.longitude, it.latitude, it.transCountry, it.transLocation
        )
    }
)

/**
 * A null entity or a null result list yields an empty item list rather than null.
 */
fun toAutocompleteModel(entity: AutocompleteEntity?): AutocompleteModel = AutocompleteModel(
    code = entity?.code,
    description = entity?.description,
    result = entity?.result.orEmpty().map { AutocompleteItemModel(it.placeId, it.placeName) }
)

/**
 * A missing result becomes a null result model, not one with a null flag.
 */
fun toLocationUpdateAbleModel(entity: LocationUpdateAbleEntity?): LocationUpdateAbleModel = LocationUpdateAbleModel(
    code = entity?.code,
    description = entity?.description,
    result = entity?.result?.let { LocationUpdateAbleResultModel(it.locUpdAbleYn) }
)

/** Codes and values the server leaves out become empty; each group keeps the server's order. */
fun toProfileCodeListModel(entity: ProfileCodeListEntity?): ProfileCodeListModel = ProfileCodeListModel(
    code = entity?.code,
    description = entity?.description,
    result = entity?.result.orEmpty().mapValues { (_, codes) ->
        codes.map { ProfileCodeModel(it.code.orEmpty(), it.value.orEmpty(), it.orderNumber ?: 0) }
    }
)

/**
 * Unlike the builders above, these extensions need a non-null entity. result stays null when the
 * entity's result is null.
 */
fun JoinRegisterEntity.toJoinRegisterModel(): JoinRegisterModel =
    JoinRegisterModel(code, description, result?.let { JoinRegisterResultModel(it.newMemNo) })

fun ProfileRegisterEntity.toProfileRegisterModel(): ProfileRegisterModel = ProfileRegisterModel(code, description)

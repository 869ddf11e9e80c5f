package com.zaldebex.global.core.model.core_home_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.profile.UpDownEntity
import com.zaldebex.global.core.model.core_map_model.MapUpDownModel
import com.zaldebex.global.core.model.core_map_model.MapUpDownResultModel

/** The home's name for the up/down answer, which the map's model holds. */
typealias UpDownModel = MapUpDownModel

/**
 * As app.annotation.MapperProcessor writes it: code, result and its two fields and description
 * must be present.
 */
@Keep
fun UpDownEntity.toUpDownModel(): UpDownModel =
    MapUpDownModel(
        code = this.code!!,
        result = MapUpDownResultModel(resultCode = this.result!!.resultCode!!, matchSlct = this.result.matchSlct!!),
        description = this.description!!
    )

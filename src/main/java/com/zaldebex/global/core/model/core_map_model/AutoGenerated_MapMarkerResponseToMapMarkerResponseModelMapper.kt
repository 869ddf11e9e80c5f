package com.zaldebex.global.core.model.core_map_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.map.MapMarkerResponse

/**
 * Written as app.annotation.MapperProcessor writes it: a null code throws, a null list reads as
 * empty.
 */
@Keep
fun MapMarkerResponse.toMapMarkerResponseModel(): MapMarkerResponseModel =
    MapMarkerResponseModel(
        code = this.code!!,
        result = this.result?.map { it.toMapMarkerModel() } ?: emptyList()
    )

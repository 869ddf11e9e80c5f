/*
 * Gives the profile the map's restore-down model and converts the restore-down entity into it.
 */
package com.zaldebex.global.core.model.core_profile_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.profile.RestoreDownEntity
import com.zaldebex.global.core.model.core_map_model.MapRestoreDownModel
import com.zaldebex.global.core.model.core_map_model.MapRestoreDownResultModel

/** The profile's name for the restore-down answer, which the map's model holds. */
typealias RestoreDownModel = MapRestoreDownModel

/**
 * code and description are copied as they are; a null result stays null, and otherwise only
 * restoreDownNo is carried over.
 */
@Keep
fun RestoreDownEntity.toRestoreDownModel(): RestoreDownModel =
    MapRestoreDownModel(
        code = this.code,
        result = this.result?.let { MapRestoreDownResultModel(restoreDownNo = it.restoreDownNo) },
        description = this.description
    )

/*
 * Gives the profile the map's up/down model and reuses the home module's converter for it.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.core.entities.profile.UpDownEntity
import com.zaldebex.global.core.model.core_home_model.toUpDownModel
import com.zaldebex.global.core.model.core_map_model.MapUpDownModel

/** The profile's name for the up/down answer, which the map's model holds. */
typealias SendUpDownModel = MapUpDownModel

/**
 * Delegates to toUpDownModel, so both names give the same model.
 */
fun UpDownEntity.toSendUpDownModel(): SendUpDownModel = toUpDownModel()

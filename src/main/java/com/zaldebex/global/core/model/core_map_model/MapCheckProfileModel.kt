/*
 * Lets map code use the home's check-profile model and converter under its own name, so both
 * screens share one type and one mapping.
 */
package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.core.entities.common.CheckProfileEntity
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import com.zaldebex.global.core.model.core_home_model.toCheckProfileModel

/** The map's name for the service check answer, which the home's model holds. */
typealias MapCheckProfileModel = CheckProfileModel

fun CheckProfileEntity.toMapCheckProfileModel(): MapCheckProfileModel = toCheckProfileModel()

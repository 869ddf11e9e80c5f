/*
 * Pairs a code and description with a nullable MapMemberModel result.
 */
package com.zaldebex.global.core.model.core_map_model

data class MapProfileModel(
    val code: String,
    val description: String,
    val result: MapMemberModel?
)

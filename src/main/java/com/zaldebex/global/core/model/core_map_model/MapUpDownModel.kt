/*
 * Up-down response wrapper whose code, result and description are all required and non-null.
 */
package com.zaldebex.global.core.model.core_map_model

data class MapUpDownModel(
    val code: String,
    val result: MapUpDownResultModel,
    val description: String
)

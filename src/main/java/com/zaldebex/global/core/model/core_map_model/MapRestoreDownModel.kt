/*
 * Restore-down response wrapper in which every field defaults to null, so any may be absent.
 */
package com.zaldebex.global.core.model.core_map_model

data class MapRestoreDownModel(
    val code: String? = null,
    val result: MapRestoreDownResultModel? = null,
    val description: String? = null
)

/*
 * Carries the restore-down number, which stays null when none is supplied.
 */
package com.zaldebex.global.core.model.core_map_model

data class MapRestoreDownResultModel(
    val restoreDownNo: Int? = null
)

/*
 * Nullable code, description and result, all defaulting to null, so an instance needs no
 * arguments.
 */
package com.zaldebex.global.core.model.core_join_model

data class LocationInfoModel(
    val code: String? = null,
    val description: String? = null,
    val result: LocationInfoResultModel? = null
)

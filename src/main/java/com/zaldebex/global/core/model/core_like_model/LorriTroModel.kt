/*
 * Top-level response with a code string, a nullable description and a non-null result list model.
 */
package com.zaldebex.global.core.model.core_like_model

data class LorriTroModel(
    val code: String,
    val description: String?,
    val result: LorriTroListModel
)

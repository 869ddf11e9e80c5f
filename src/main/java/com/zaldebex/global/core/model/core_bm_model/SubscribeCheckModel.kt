/*
 * Holds a subscription check reply's status code and optional description.
 */
package com.zaldebex.global.core.model.core_bm_model

data class SubscribeCheckModel(
    val code: Int,
    val description: String?
)

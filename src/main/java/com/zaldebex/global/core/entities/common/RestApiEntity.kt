package com.zaldebex.global.core.entities.common

/**
 * An answer that carries only a result code and its description.
 */
data class RestApiEntity(
    val code: String? = null,
    val description: String? = null
)

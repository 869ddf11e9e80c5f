/*
 * Holds a string code and a description, both defaulting to empty, plus a nullable list of
 * integers.
 */
package com.zaldebex.global.core.entities.home

data class MainListEntity(
    val code: String = "",
    val description: String = "",
    val result: List<Int>?,
)

package com.zaldebex.global.common_model

/**
 * A continent the home filter offers: its shown name and the code the country list carries.
 */
data class Continent(
    val name: String,
    val code: String
)

/*
 * Holds edit-profile error flags and integer lists, where the defaults of false and empty report
 * no error.
 */
package com.zaldebex.global.feature_edit_profile

data class ErrorCase(
    val photoVideoError: Boolean = false,
    val myInfoError: List<Int> = emptyList(),
    val introductionError: Boolean = false,
    val photoVideoAddErrors: List<Int> = emptyList()
)

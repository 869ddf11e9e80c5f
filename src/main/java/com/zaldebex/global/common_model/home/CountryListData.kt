package com.zaldebex.global.common_model.home

/**
 * One country of the home filter's country list; check marks it as chosen in the filter dialog.
 */
data class CountryListData(
    val code: String = "",
    val name: String = "",
    val continent: String = "",
    var check: Boolean = false
)

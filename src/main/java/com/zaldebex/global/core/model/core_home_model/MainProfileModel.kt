/*
 * Wraps a reply's code and description around a MainProfileMemberModel result that may be null.
 */
package com.zaldebex.global.core.model.core_home_model

data class MainProfileModel(
    val code : String,
    val description : String,
    val result : MainProfileMemberModel?
)

/*
 * Immutable value type whose six fields are all nullable and default to null, so it can be built
 * with no arguments.
 */
package com.zaldebex.global.core.model.core_profile_model

data class OtherProfileIntroduceModel(
    val promptCode:Int? = null,
    val prompt:String? = null,
    val introduceNo:Int? = null,
    val introduceOriginal: String? = null,
    val introduceTranslate:String? = null,
    val introduceLanguage: String? = null
)

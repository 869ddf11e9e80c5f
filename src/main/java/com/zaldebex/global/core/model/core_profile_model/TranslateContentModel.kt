/*
 * Holds a service reply with a code, a string result and a description.
 */
package com.zaldebex.global.core.model.core_profile_model

data class TranslateContentModel (
    val code: String,
    val result: String,
    val description: String
)

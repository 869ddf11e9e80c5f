/*
 * Integer code plus description, shaped like ProfileSendBlockModel but a separate type.
 */
package com.zaldebex.global.core.model.core_profile_model

data class ProfileSendReportModel (
    val code: Int,
    val description: String
)

/*
 * Holds the profile-save reply. Its mapper throws on a null code and turns a null description into
 * an empty string.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.profile_my.ProfileUpdateEntity

/**
 * The outcome of saving my profile (api/v2/profile/updateV2): code "1" is a success.
 */
data class ProfileUpdateModel(
    val code: String,
    val description: String
)

@Keep
fun ProfileUpdateEntity.toProfileUpdateModel(): ProfileUpdateModel =
    ProfileUpdateModel(code = this.code!!, description = this.description.orEmpty())

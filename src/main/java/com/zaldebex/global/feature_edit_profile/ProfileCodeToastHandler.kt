/*
 * On each call, shows the fixed profile_code_toast_message string as a toast using the held
 * context, whatever ProfileCodeModel is passed in.
 */
package com.zaldebex.global.feature_edit_profile

import android.content.Context
import com.zaldebex.global.common_util.extension.showToast
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import resources.R

internal class ProfileCodeToastHandler(private val context: Context) : (ProfileCodeModel) -> Unit {
    override fun invoke(profileCode: ProfileCodeModel) {
        showToast(
            context = context,
            message = context.getString(R.string.profile_code_toast_message)
        )
    }
}

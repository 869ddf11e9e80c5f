package com.zaldebex.global.feature_profile_compose

import app.core.context.AppConfig
import com.zaldebex.global.common_util.extension.toBooleanFlag
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * Builds the profile-event payload for the current profile and posts it through
 * the view model. Does nothing while no profile is loaded.
 */
internal suspend fun sendProfileEventCoroutine(
    scope: SimpleSyntax<ProfileUiState, ProfileEvent>,
    procSlct: String,
    viewModel: ProfileV2VieModel,
) {
    // With no profile loaded, nothing is built and nothing is posted.
    val data = scope.state.profileData ?: return
    // memSex becomes an empty string when the own member info is missing. The partner fields come
    // from the loaded profile, and the last three values are fixed.
    val payload = JSONObject()
        .put("memSex", AppConfig.myInfo?.member?.gender ?: "")
        .put("ptrMemNo", data.memNo)
        .put("ptrMemSex", data.gender)
        .put("procSlct", procSlct)
        .put("specLikeYn", "n")
        .put("itemUseSlct", "free")
        .put("pageSlct", "a")
    // The flag passed along is the inverse of procSlct read as a boolean.
    viewModel.postParams(payload.toJsonRequestBody(), !procSlct.toBooleanFlag())
}

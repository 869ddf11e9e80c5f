package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Takes no arguments; translateLikeContents runs on each call.
 */
internal class TranslateLikeSelContentRefAdapter(private val receiver: ProfileV2VieModel) : () -> Unit {
    fun invokeTranslate() {
        receiver.translateLikeContents()
    }

    override fun invoke() {
        invokeTranslate()
    }
}

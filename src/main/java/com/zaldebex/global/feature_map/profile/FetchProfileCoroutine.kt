/*
 * Calls the view model's checkSendLikeFreeUseCase with a fixed argument and returns its
 * LikeCheckFreeModel unchanged.
 */
package com.zaldebex.global.feature_map.profile

import likecheck.LikeCheckFreeModel

internal class FetchProfileCoroutine(
    private val viewModel: MapProfileScreenViewModel,
) {

    suspend operator fun invoke(): LikeCheckFreeModel {
        return viewModel.checkSendLikeFreeUseCase.checkSendLikeFree("b")
    }
}

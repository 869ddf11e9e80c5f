/*
 * Maps a free like check result to the view model's ambassador flag: -1 clears it and 1 sets it,
 * and either case then runs the optional completion callback.
 */
package com.zaldebex.global.home

import likecheck.LikeCheckFreeModel

internal class ResultHandler(
    private val vm: HomeViewModelV3,
    private val onDone: (() -> Unit)?
) {
    suspend operator fun invoke(value: LikeCheckFreeModel) {
        // Only -1 and 1 are handled; any other status is ignored.
        when (value.code) {
            -1 -> {
                vm.setAmbassador(false)
                onDone?.invoke()
            }

            1 -> {
                vm.setAmbassador(true)
                onDone?.invoke()
            }
        }
    }
}

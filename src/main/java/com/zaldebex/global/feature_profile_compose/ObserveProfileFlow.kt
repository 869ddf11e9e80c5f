/*
 * Fetches the like-ins reply for the stored request and collects it with LikeInsResultHandler,
 * which receives flag. Any upstream error goes to SendLikeErrorHandler with the same scope.
 */
package com.zaldebex.global.feature_profile_compose

import network.ApiRequest
import ii.FlowScope
import kotlinx.coroutines.flow.catch

class ObserveProfileFlow(
    private val viewModel: ProfileV2VieModel,
    private val request: ApiRequest,
    private val scope: FlowScope,
    private val flag: Boolean
) {

        suspend fun collectProfile() {
            viewModel.sendLikeInsV2UseCase.fetchLikeIns(request)
                .catch { SendLikeErrorHandler(scope)(this, it) }
                .collect(LikeInsResultHandler(scope, flag))
        }
    }

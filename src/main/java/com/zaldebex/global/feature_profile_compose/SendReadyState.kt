/*
 * Sends ProfileEvent.Loading with the stored request on the scope given at invocation.
 */
package com.zaldebex.global.feature_profile_compose

import network.ApiRequest
import mvi.FlowScope
import mvi.send

class SendReadyState(private val request: ApiRequest){
    suspend operator fun invoke(scope: FlowScope) {
        send(scope, ProfileEvent.Loading(request))
    }
}

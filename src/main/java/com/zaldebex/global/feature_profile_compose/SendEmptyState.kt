/*
 * When invoked, sends a FailResult with no arguments on the given scope.
 */
package com.zaldebex.global.feature_profile_compose

import app.profile2.FailResult
import mvi.FlowScope
import mvi.send

class SendEmptyState {
    suspend operator fun invoke(scope: FlowScope) {
        send(scope, FailResult())
    }
}

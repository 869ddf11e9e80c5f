package com.zaldebex.global.home

import ii.FlowScope
import ii.send

/**
 * Only sends a back event; state is left untouched.
 */
internal suspend fun introStateJob(scope: FlowScope<HomeUiState>) {
    send(scope, HomeScreenEvent.Back)
}

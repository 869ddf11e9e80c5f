package com.zaldebex.global.feature_edit_profile

import ii.b_2
import ii.d

/**
 * Posts the setup flow event as a side effect.
 */
internal class SetupFlowCollector {
    /**
     * Emits only the setup flow event and never touches the state.
     */
    suspend fun collectIn(scope: b_2<EditProfileState, SetupFlowEventHolder>) {
        scope.d(SetupFlowEventHolder.SetupFlowEvent)
    }
}

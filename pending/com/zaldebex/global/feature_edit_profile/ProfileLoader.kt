package com.zaldebex.global.feature_edit_profile

import kotlinx.coroutines.flow.catch

class ProfileLoader(
    private val viewModel: EditProfileViewModel,
    private val scope: FlowScope
) {
    /**
     * A failure in the upstream flow becomes a Fail status instead of propagating; emitted
     * profiles go to ProfileFlowCollector.
     */
    suspend fun load() {
        viewModel.myProfileOpenUseCase
            .execute()
            .catch { error: Throwable ->
                scope.reduce {
                    (state() as EditProfileState).copy(
                        status = EditProfileStatus.Fail(error)
                    )
                }
            }
            .collect(ProfileFlowCollector(scope, viewModel))
    }
}

/*
 * Collects the profile-open use case into a ProfileFlowCollector. An upstream error is caught and
 * stored as a Fail status carrying that throwable, and the flow then completes without further
 * emissions.
 */
package com.zaldebex.global.feature_edit_profile

import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class ProfileLoader(
    private val viewModel: EditProfileViewModel,
    private val scope: SimpleSyntax<EditProfileState, Nothing>
) {
    suspend fun load() {
        viewModel.getMyProfileOpenUseCase()
            .catch { error: Throwable ->
                scope.reduce {
                    state.copy(
                        status = EditProfileStatus.Fail(error)
                    )
                }
            }
            .collect(ProfileFlowCollector(scope, viewModel))
    }
}

/*
 * Reducer that marks the profile as passed and stores the member's memNo and the result's
 * restoreDownNo.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.RestoreDownModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class MapProfileRestoreReducer(
    private val member: ProfileMemberModel,
    private val step: RestoreDownModel,
) : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {

    /**
     * When step.result is null, restoreDownNo becomes null, overwriting any earlier value.
     */
    override fun invoke(s: SimpleContext<MapProfileScreenState>) =
        s.state.copy(
            isPassedProfile = true,
            restoreMemNo = member.memNo,
            restoreDownNo = step.result?.restoreDownNo
        )
}

/*
 * A no-argument callback that, when the profile state yields a member, reports its member number,
 * nickname and map-active flag.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class MapRouteProfileAction(
    private val callback: () -> Unit,
    private val profileState: State<*>,
    private val onProfile: (String, String, Boolean) -> Unit,
    private val mapActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        profileStateOf(profileState).profileMember()?.let { profile ->
            onProfile(
                profile.memNo,
                profile.nickName,
                isMapActive(mapActive)
            )
        }
        // This runs even when no profile member is found, so the follow-up never depends on that
        // lookup.
        callback()
    }
}

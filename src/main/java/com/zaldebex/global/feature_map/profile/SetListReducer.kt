/*
 * Reducer holding a member list that takes the place of state.list on invoke; other fields are
 * kept, and an empty list leaves state.list empty.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel

class SetListReducer (private val list: List<ProfileMemberModel>) : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(scope: SimpleContext<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(list = this.list)

}

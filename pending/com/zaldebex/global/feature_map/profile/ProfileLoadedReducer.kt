/*
 * Builds the screen state for a freshly loaded profile from a fetched model and its image list,
 * and returns the status to Idle.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.core.model.core_profile_model.GetMainProfileInfoModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ProfileLoadedReducer(
    private val model: GetMainProfileInfoModel,
    private val list: List<ImageModelData>,
) : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    /**
     * Clears translatedText and isLoadNextProfile and sets isPassedProfile to true, so a later
     * ClearErrorReducer also drops passedProfileData.
     */
    override fun invoke(it: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return it.state.copy(
            status = ProfileState.Idle,
            list = list,
            data = model.result,
            translatedText = "",
            isLoadNextProfile = false,
            isPassedProfile = true,
        )
    }
}

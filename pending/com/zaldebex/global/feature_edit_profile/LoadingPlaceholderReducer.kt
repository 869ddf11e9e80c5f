package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.profile_v2.PhotoVideoData

object LoadingPlaceholderReducer {
    /**
     * Replaces the whole media list with one empty slot followed by one loading item while media
     * is loading.
     */
    fun reduce(scope: ReduceScope): EditProfileState {
        return (scope.state() as EditProfileState).copy(
            photoVideoList = listOf(
                PhotoVideoData(viewType = "empty"),
                PhotoVideoData(viewType = "loading")
            )
        )
    }
}

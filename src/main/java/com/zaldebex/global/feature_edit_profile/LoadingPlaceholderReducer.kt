/*
 * Replaces the photo/video list with exactly two placeholders, an "empty" slot followed by a
 * "loading" slot, and leaves all other state unchanged.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object LoadingPlaceholderReducer {
    fun reduce(scope: SimpleContext<EditProfileState>): EditProfileState {
        return scope.state.copy(
            photoVideoList = listOf(
                PhotoVideoData(viewType = "empty"),
                PhotoVideoData(viewType = "loading")
            )
        )
    }
}

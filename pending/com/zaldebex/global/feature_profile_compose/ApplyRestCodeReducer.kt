/*
 * Reducer that makes the button clickable again and stores data.code in fromProfileShare, keeping
 * every other state field.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_model.RestApiData
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ApplyRestCodeReducer(private val data: RestApiData) {
    fun reduceState(scope: SimpleContext<ProfileUiState>): ProfileUiState =
        scope.state.copy(btnClickable = true, fromProfileShare = data.code)
}

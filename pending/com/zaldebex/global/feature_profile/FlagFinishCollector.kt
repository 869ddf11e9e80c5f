/*
 * Writes Finish to one of two view model states, chosen by the flag fixed at construction.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class FlagFinishCollector(private val flag: Boolean, private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        // True targets flagStateTrue and false targets flagStateFalse, and the other state keeps
        // its value.
        if (flag) {
            model.flagStateTrue.value = ResultState.Finish
        } else {
            model.flagStateFalse.value = ResultState.Finish
        }
    }
}

/*
 * Consumes each MainListModel from the main-list flow and maps its code to an Orbit state change
 * plus a side effect. All of this goes through the flow scope passed in.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainListModel
import sideeffect.ClearErrorAction
import sideeffect.ListLoaded
import sideeffect.RefreshDone
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import kotlinx.coroutines.flow.FlowCollector

class MainListCollector(
    private val flowScope: SimpleSyntax<HomeScreenV2State, Any>,
    private val retry: Boolean,
) : FlowCollector<MainListModel> {
    override suspend fun emit(value: MainListModel) {
        handleModel(value)
    }
    private suspend fun handleModel(model: MainListModel) {
        // Code "1" applies the result, and the retry flag then picks RefreshDone for a refresh or
        // ListLoaded otherwise.
        if (model.code == "1") {
            flowScope.reduce(ApplyListResultReducer(model))
            if (retry) {
                flowScope.postSideEffect(RefreshDone)
            } else {
                flowScope.postSideEffect(ListLoaded)
            }
        } else if (model.code == "0") {
                // Code "0" clears the list with a Fail status and posts ClearErrorAction. Any
                // other code is ignored with no state change or side effect.
                flowScope.reduce(ApplyListErrorReducer)
                flowScope.postSideEffect(ClearErrorAction())
            }
        }
}

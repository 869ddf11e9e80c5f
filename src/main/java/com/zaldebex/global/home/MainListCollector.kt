package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainListModel
import sideeffect.ClearErrorAction as AboutMeLikeScreen
import sideeffect.ListLoaded
import sideeffect.RefreshDone as ListLoadedWithRetry
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as FlowScope
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.postSideEffect as sendEffect
import kotlinx.coroutines.flow.FlowCollector

class MainListCollector(
    private val flowScope: FlowScope<HomeScreenV2State, Any>,
    private val retry: Boolean,
) : FlowCollector<MainListModel> {
    override suspend fun emit(value: MainListModel) {
        handleModel(value)
    }
    private suspend fun handleModel(model: MainListModel) {
        // Only codes "1" and "0" are handled; any other code leaves state unchanged and sends no
        // effect.
        if (model.code == "1") {
            flowScope.reduce(ApplyListResultReducer(model))
            // The state is reduced before the effect is sent, and the retry flag only chooses
            // which effect follows it.
            if (retry) {
                flowScope.sendEffect(ListLoadedWithRetry)
            } else {
                flowScope.sendEffect(ListLoaded)
            }
        } else if (model.code == "0") {
                flowScope.reduce(ApplyListErrorReducer)
                flowScope.sendEffect(AboutMeLikeScreen())
            }
        }
}

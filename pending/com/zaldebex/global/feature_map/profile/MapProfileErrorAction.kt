/*
 * Handles a flow error in two steps: it posts an error side effect through a new view-model
 * intent, then sets all three btnClickable flags to true in flowScope.
 */
package com.zaldebex.global.feature_map.profile

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

internal class MapProfileErrorAction(
    private val viewModel: MapProfileScreenViewModel,
    private val flowScope: SimpleSyntax<MapProfileScreenState, Any>
)  {
    /**
     * As an extension on FlowCollector, this can be called straight from a flow's catch block.
     */
    suspend operator fun FlowCollector<*>.invoke(error: Throwable) {
        viewModel.intent { MapProfileErrorToastAction(error).invokeWithStore(this) }
        flowScope.reduce(MapProfileSetFlagsTrueReducer)
    }
}

/*
 * Collector that turns each translation result into a home screen side effect.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import kotlinx.coroutines.flow.FlowCollector

private class NestedTranslateCollector(
    private val scope: SimpleSyntax<HomeUiState, Any>,
) : FlowCollector<TranslateContentModel> {

    override suspend fun emit(value: TranslateContentModel) {
        // A non-empty result is shown as translated content; an empty one sends the screen Back
        // instead.
        if (value.result.isNotEmpty()) {
            scope.postSideEffect(HomeScreenEvent.TranslateContent(value.result))
        } else {
            scope.postSideEffect(HomeScreenEvent.Back)
        }
    }
}

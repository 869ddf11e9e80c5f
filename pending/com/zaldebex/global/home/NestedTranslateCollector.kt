package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import ii.FlowScope
import ii.send
import kotlinx.coroutines.flow.FlowCollector

private class NestedTranslateCollector(
    private val scope: FlowScope<HomeUiState>,
) : FlowCollector<TranslateContentModel> {

    /**
     * Same handling as TranslateResultCollector: blank result sends back, otherwise shows the
     * translated text.
     */
    override suspend fun emit(value: TranslateContentModel) {
        if (value.result.isNotEmpty()) {
            send(scope, HomeScreenEvent.TranslateContent(value.result))
        } else {
            send(scope, HomeScreenEvent.Back)
        }
    }
}

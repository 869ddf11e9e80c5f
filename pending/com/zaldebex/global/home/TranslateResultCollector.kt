package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import ii.FlowScope
import ii.send
import kotlinx.coroutines.flow.FlowCollector

class TranslateResultCollector(
    private val scope: FlowScope<HomeUiState>,
) : FlowCollector<TranslateContentModel> {

    /**
     * An empty translation is treated as no content and navigates back rather than showing blank
     * text.
     */
    override suspend fun emit(value: TranslateContentModel) {
        if (value.result.isNotEmpty()) {
            send(scope, HomeScreenEvent.TranslateContent(value.result))
        } else {
            send(scope, HomeScreenEvent.Back)
        }
    }
}

package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_model.InitialConstants
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes to [callback] whether each emitted language equals the user's language
 * and is not `"auto"`.
 */
internal class LanguageFlowCollector(
    private val callback: (Boolean) -> Unit,
) : FlowCollector<String> {

    override suspend fun emit(language: String) {
        val isMatch = language == InitialConstants.mySubStringLanguage
        // "auto" never counts as a match, even when the user's language is also "auto". The
        // callback runs once per emission.
        callback(language != "auto" && isMatch)
    }
}

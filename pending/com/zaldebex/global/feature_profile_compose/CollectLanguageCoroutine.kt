/*
 * Collects the language flow detected for identifier, passing callback one match flag per emitted
 * language.
 */
package com.zaldebex.global.feature_profile_compose

import app.core.context.LanguageDetector

internal suspend fun collectLanguageCoroutine(
    identifier: String,
    callback: (Boolean) -> Unit,
) {
    LanguageDetector.detectLanguage(identifier).collect(LanguageFlowCollector(callback))
}

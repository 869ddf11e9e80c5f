/*
 * Starts the view model's intro translation request when invoked.
 */
package com.zaldebex.global.feature_profile

import kotlinx.coroutines.CoroutineScope

class ProfileRefreshTask(private val model: ProfileViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.requestIntroTranslationAsync()
    }
}

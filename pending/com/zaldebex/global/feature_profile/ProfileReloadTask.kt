/*
 * Reloads profile info by calling fetchProfileInfoAsync with false when invoked.
 */
package com.zaldebex.global.feature_profile

import kotlinx.coroutines.CoroutineScope

class ProfileReloadTask(private val model: ProfileViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.fetchProfileInfoAsync(false)
    }
}

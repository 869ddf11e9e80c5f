package com.zaldebex.global.ui.main.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * `owner.repeatOnLifecycle(state) { ... }` 의 suspend 본체.
 *
 * @param owner  [LifecycleOwner].
 * @param state  트리거 lifecycle 상태.
 * @param activity 이벤트 콜백 [ProfileV2Activity.handleViolation] 수신자.
 */
internal class RepeatOnLifecycleScope(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ProfileV2Activity,
) {
    /**
     * Suspends until owner is destroyed; the collector starts each time state is reached and is
     * cancelled when the lifecycle drops below it.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state, EventCollectScope(activity))
    }
}

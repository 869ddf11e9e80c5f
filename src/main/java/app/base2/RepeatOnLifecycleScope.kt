/*
 * Runs CollectScope each time owner's lifecycle reaches state, building a fresh pipeline on every
 * re-entry.
 */
package app.base2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// 지정한 Lifecycle 상태마다 이벤트 수집 반복
class RepeatOnLifecycleScope(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ComponentActivityBase,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            state,
        ) {
            // The block's scope is passed in, so the launched collection is cancelled whenever the
            // lifecycle drops below state.
            CollectScope(activity)(this)
        }
    }

}

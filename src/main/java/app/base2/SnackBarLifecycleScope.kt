/*
 * Runs SnackBarScope each time owner's lifecycle reaches state and returns only once owner is
 * destroyed.
 */
package app.base2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// 지정한 Lifecycle 상태마다 SnackBar 이벤트 수집 반복
class SnackBarLifecycleScope(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ComponentActivityBase,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            state,
        ) {
            // Passing the block's scope ties the launched collection to the lifecycle state, so it
            // is cancelled when the lifecycle falls below it.
            SnackBarScope(activity)(this)
        }
    }

}

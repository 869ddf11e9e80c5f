/*
 * Only when the shop flag is true, asks the fragment's launchAfterDelay to run with 100L; the
 * delayed block resets the flag to false.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.launchAfterDelay

class DelayedDismissEffect(
    private val homeFragment: HomeFragmentV3,
    private val shopFlag: MutableState<Boolean>
) {
    operator fun invoke() {
        if(shopFlag.value) {
            homeFragment.launchAfterDelay(100L) {
                shopFlag.value = false
            }
        }
    }
}

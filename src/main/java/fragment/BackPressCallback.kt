/*
 * Back-press callback that forwards each back press to its fragment's onBackPressed, starting
 * enabled or disabled as given.
 */
package fragment

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    private val fragment: BaseBindingFragment<*, *>,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = fragment.onBackPressed()
}

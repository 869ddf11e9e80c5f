/*
 * Callback that passes true to writeFlag for the given flag inside a coroutine started with
 * launchCoroutine on the given scope; it never sets the flag to false.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.launchCoroutine
import kotlinx.coroutines.CoroutineScope

class LaunchFlagSetter(
    private val scope: CoroutineScope,
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        launchCoroutine(scope) { writeFlag(flag = flag, value = true) }
    }
}

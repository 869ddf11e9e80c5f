/*
 * Each call sets flagState to true inside a block handed to scope.asyncCoroutine rather than
 * directly; nothing here ever resets it to false.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.asyncCoroutine
import kotlinx.coroutines.CoroutineScope

class LaunchSetFlagAction(
    private val scope: CoroutineScope,
    private val flagState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        scope.asyncCoroutine {
            flagState.value = true
        }
    }
}

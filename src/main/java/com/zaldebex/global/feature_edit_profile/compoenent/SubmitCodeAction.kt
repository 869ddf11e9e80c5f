/*
 * Submit action for a typed profile code, guarded by the shared single-click handler. Below the
 * limit it appends the trimmed input as a new code and pushes the list into the profile element.
 * It then clears the input, restores the full filtered list and drops focus. At the limit it
 * shakes instead.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.join.ShakeData
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import app.animation.ShakeController
import kotlin.jvm.internal.Ref
import app.ui.util.SingleClickListener

class SubmitCodeAction(
    private val handler: SingleClickListener,
    private val maxCount: Int,
    private val element: Ref.ObjectRef<MyProfileElementModel>,
    private val codes: List<ProfileCodeModel>,
    private val focusManager: FocusManager,
    private val shakeController: ShakeController,
    private val codesState: MutableState<List<ProfileCodeModel>>,
    private val inputState: MutableState<String>,
    private val filteredState: MutableState<List<ProfileCodeModel>>,
) : () -> Unit {
    override fun invoke() {
        handler.onSingleClick {
            // Example: with maxCount 5, a tap at size 4 still adds a fifth code, and a tap at size
            // 5 shakes.
            if (codesState.value.size < maxCount) {
                val newItem = ProfileCodeModel(
                    code = "100",
                    value = inputState.value.trim()
                )
                codesState.value = codesState.value + newItem
                element.element = element.element.withProfileCodes(codesState.value)
                inputState.value = ""
                // Resetting to codes matches the empty input set just above.
                filteredState.value = codes
                focusManager.clearFocus()
            } else {
                shakeController.shake(ShakeData(iterations = 10, rotate = 5f))
            }
        }
    }
}

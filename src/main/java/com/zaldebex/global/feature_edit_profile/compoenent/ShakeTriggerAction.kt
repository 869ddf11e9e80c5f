/*
 * Callback that asks the shake controller to run a shake with 10 iterations and translateX of 5f.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import com.zaldebex.global.common_model.join.ShakeData
import app.animation.ShakeController

class ShakeTriggerAction(
    private val shakeController: ShakeController,
) : () -> Unit {
    override fun invoke() {
        shakeController.shake(ShakeData(iterations = 10, translateX = 5f))
    }
}

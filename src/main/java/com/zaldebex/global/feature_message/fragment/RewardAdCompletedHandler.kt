/*
 * Positive-result handler that ignores the Bundle and always passes 3 to the onResult callback it
 * wraps.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

internal class RewardAdCompletedHandler(
    private val onResult: (Int) -> Unit
) : Function1<Bundle, Unit> {

  override fun invoke(result: Bundle) {
    onRewardCompleted(result)
  }

  private fun onRewardCompleted(result: Bundle) {
    onResult(3)
  }
}

/*
 * Bundle result callback that ignores the bundle's contents and reloads the message box through
 * the view model's loadMsgBox().
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

internal class ReturnFromAdHandler(private val fragment: MessageListFragment) : Function1<Bundle, Unit> {
  override fun invoke(result: Bundle) {
    onReturnFromAd(result)
  }

  private fun onReturnFromAd(result: Bundle) {
    fragment.viewModel.loadMsgBox()
  }
}

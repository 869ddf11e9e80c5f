/*
 * Scrolls both the recycler view and the scroll view back to their top position.
 */
package com.zaldebex.global.feature_message.fragment

import app.binding.MessageListBinding

internal class ScrollResetAction(private val binding: MessageListBinding) : Function0<Unit> {
  override fun invoke() {
    binding.recyclerView.scrollToPosition(0)
    binding.scrollView.scrollTo(0, 0)
  }
}

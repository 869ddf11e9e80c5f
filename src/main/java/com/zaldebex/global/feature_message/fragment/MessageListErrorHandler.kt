/*
 * Ignores the Throwable's details and shows the generic error_message toast on the fragment.
 */
package com.zaldebex.global.feature_message.fragment

import resource.R
import app.util2.showToast

internal class MessageListErrorHandler(private val fragment: MessageListFragment) : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    fragment.showToast(R.string.error_message)
  }
}

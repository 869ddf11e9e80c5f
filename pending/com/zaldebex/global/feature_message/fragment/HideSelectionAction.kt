/*
 * Calls setSelectable(false) on the fragment's message adapter each time it is invoked.
 */
package com.zaldebex.global.feature_message.fragment

internal class HideSelectionAction(private val fragment: MessageListFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.messageAdapter.setSelectable(false)
  }
}

/*
 * Ignores the Boolean it receives and calls onItemSelect with the captured id and flag.
 */
package com.zaldebex.global.feature_message.fragment

internal class RewardAdCallback(
    private val fragment: MessageListFragment,
    private val id: Int,
    private val flag: Boolean
) : Function1<Boolean, Unit> {
  override fun invoke(condition: Boolean) {
    fragment.onItemSelect(id, flag)
  }
}

/*
 * A result of 1 selects the item at once; any other value calls energyUseCall(1, ...) with a
 * RewardAdCallback that selects the item when invoked.
 */
package com.zaldebex.global.feature_message.fragment

internal class RewardAdResultHandler(
    private val fragment: MessageListFragment,
    private val id: Int,
    private val flag: Boolean
) : Function1<Int, Unit> {

  override fun invoke(result: Int) {
    if (result == 1) {
      fragment.onItemSelect(id, flag)
      return
    }

    fragment.viewModel.energyUseCall(
        1,
        RewardAdCallback(fragment, id, flag)
    )
  }
}

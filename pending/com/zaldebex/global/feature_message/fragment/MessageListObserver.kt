package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.common_model.message.UpListMemData
import com.zaldebex.global.common_util.extension.setVisible
import app.core.context.AppConfig

internal class MessageListObserver(
    private val fragment: MessageListFragment
) : Function1<List<UpListMemData>, Unit> {
  /**
   * Refreshes adapter items, then sets visibility from the selection count and list size.
   */
  override fun invoke(list: List<UpListMemData>) {
    fragment.messageAdapter.updateItems(list, HideSelectionAction(fragment))
    val selectedCount = fragment.viewModel.selectedCount()

    fragment.binding.scrollView.setVisible(AppConfig.isListVisible().value)
    // The edit bar shows only with a selection; the empty view shows only when the list is
    // empty, and the list otherwise.
    fragment.binding.layoutEdit.setVisible(selectedCount != 0)
    fragment.binding.emptyView.setVisible(list.isEmpty())
    fragment.binding.recyclerView.setVisible(list.isNotEmpty())
  }
}

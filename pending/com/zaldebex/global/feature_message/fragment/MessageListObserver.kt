package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.common_model.message.UpListMemData
import com.zaldebex.global.common_util.extension.setVisible
import app.core.context.AppConfig

internal class MessageListObserver(
    private val fragment: MessageListFragment
) : Function1<List<UpListMemData>, Unit> {
  /**
   * Refreshes adapter items, then sets visibility from the selection count.
   */
  override fun invoke(list: List<UpListMemData>) {
    fragment.messageAdapter.updateItems(list, HideSelectionAction(fragment))
    val selectedCount = fragment.viewModel.selectedCount()

    fragment.binding.scrollView.setVisible(AppConfig.isListVisible().value)
    // With zero selected, the empty view shows and the list and edit bar hide; otherwise the
    // reverse.
    fragment.binding.layoutEdit.setVisible(selectedCount != 0)
    fragment.binding.emptyView.setVisible(selectedCount == 0)
    fragment.binding.recyclerView.setVisible(selectedCount != 0)
  }
}

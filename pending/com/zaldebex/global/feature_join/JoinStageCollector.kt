/*
 * Adds each upstream join entry to the model's shared joinData list before passing it on. A null
 * value passes through as null.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.core.model.core_join_model.checkFirstAdd
import kotlinx.coroutines.flow.FlowCollector

internal class JoinStageCollector(
  private val collector: FlowCollector<List<BaseJoinData>?>,
  private val model: JoinViewModel,
) : FlowCollector<BaseJoinData?> {
  /**
   * Downstream gets the whole accumulated list, not the single entry. While the list is empty, the
   * value is cast to Stage2JoinData, so any other type throws.
   */
  override suspend fun emit(value: BaseJoinData?) {
    val list = value?.let {
      // The first entry has no previous stage to go back to.
      if (model.joinData.isEmpty()) {
        (it as Stage2JoinData).prev = false
      }
      checkFirstAdd(model.joinData, it)
      model.joinData
    }
    collector.emit(list)
  }
}

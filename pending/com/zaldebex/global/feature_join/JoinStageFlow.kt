/*
 * Turns a flow of single join entries into a flow of accumulated lists by collecting upstream
 * through a JoinStageCollector bound to the model.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JoinStageFlow(
  private val upstream: Flow<BaseJoinData?>,
  private val model: JoinViewModel,
) : Flow<List<BaseJoinData>?> {
  override suspend fun collect(collector: FlowCollector<List<BaseJoinData>?>) {
    upstream.collect(JoinStageCollector(collector, model))
  }
}

/*
 * Collects stageList through a PhotoUploader built from the given collector and the view model,
 * and suspends until stageList completes.
 */
package com.zaldebex.global.feature_join

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StageCollector(
    private val stageList: Flow<Any?>,
    private val model: JoinViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        stageList.collect(PhotoUploader(collector, model))
    }
}

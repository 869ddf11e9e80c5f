/*
 * Runs photo uploads by collecting a flow through a PhotoUploadCollector.
 */
package com.zaldebex.global.feature_message.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectPhotoUploadsSuspend(
    private val flow: Flow<Any>,
    private val model: MessageRoomViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // Suspends until the flow completes or an upload throws.
        flow.collect(PhotoUploadCollector(collector, model))
    }
}

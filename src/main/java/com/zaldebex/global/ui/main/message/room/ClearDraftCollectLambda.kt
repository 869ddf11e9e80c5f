/*
 * Hands ClearDraftReducer's lambda to reduce, resetting loadGifState to a default GifListState.
 */
package com.zaldebex.global.ui.main.message.room

import mvi.FlowScope
import mvi.reduce

suspend fun ClearDraftCollectLambda(flowScope: FlowScope){
    flowScope.reduce(ClearDraftReducer.reduce)
}

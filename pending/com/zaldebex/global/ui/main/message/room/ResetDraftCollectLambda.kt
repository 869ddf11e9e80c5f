/*
 * Hands ResetDraftReducer's lambda to reduce, setting chatDraft to a default UiMessage.
 */
package com.zaldebex.global.ui.main.message.room

import mvi.FlowScope
import mvi.reduce

suspend fun ResetDraftCollectLambda(context: FlowScope){
    context.reduce(ResetDraftReducer.reduce)
}

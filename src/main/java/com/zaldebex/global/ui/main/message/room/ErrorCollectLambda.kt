/*
 * Hands an ErrorStateReducer built from err to reduce, marking the gif load failed.
 */
package com.zaldebex.global.ui.main.message.room

import mvi.FlowScope
import mvi.reduce

suspend fun ErrorCollectLambda(context: FlowScope, err: Throwable){
    context.reduce(ErrorStateReducer(err).reduce)
}

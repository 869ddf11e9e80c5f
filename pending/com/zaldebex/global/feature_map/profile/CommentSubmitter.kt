/*
 * Orbit intent body that sends a non-blank comment, keyed by the current state's member number, to
 * the translation use case and relays each result as a side effect.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

data class CommentSubmitter(
    private val comment: String,
    private val model: MapProfileScreenViewModel
) : suspend (SimpleSyntax<MapProfileScreenState, Any>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<MapProfileScreenState, Any>) {
        // An empty or whitespace-only comment makes no request and posts an empty translated
        // comment instead.
        if (comment.isEmpty() || comment.isBlank()) {
            syntax.postSideEffect(TranslationState.TransInputComment(transComment = ""))
            return
        }
        val jsonBody = JSONObject().apply {
            put("ptrMemNo", syntax.state.data?.memNo)
            put("comment", comment)
        }
        val request = jsonBody.toJsonRequestBody()
        model.transCommentUseCase(request).collect(CommentResultCollector(syntax)) // 결과가 발생할 때 처리
    }
}

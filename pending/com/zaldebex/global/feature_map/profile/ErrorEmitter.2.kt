/*
 * Holds a throwable so that code outside the store, such as CoroutineErrorHandler's intent, can
 * post it as an ErrorAction side effect through the SimpleSyntax it is handed.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.profile.screen.ErrorAction

// ─── Side-effects ──────────────────────────────────────────────

/** 에러 SE를 Store 외부(CoroutineErrorHandler)에서 방출하기 위한 Effect */
internal class ErrorEmitter(private val throwable: Throwable) {
    suspend operator fun invoke(
        syntax: SimpleSyntax<MapProfileScreenState, MapProfileAction>
    ) {
        syntax.postSideEffect(ErrorAction(throwable))
    }
}

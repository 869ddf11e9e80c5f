package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as e
import app.core.context.AppLogger

internal class LogErrorCoroutine(private val throwable: Throwable?) {
    suspend operator fun invoke(scope: b_2<HomeScreenV2State, Any>) {
        // The tag is always the b_2 class name, and a null throwable is logged as "null".
        AppLogger.log(b_2::class.java.simpleName, throwable?.message.toString())
        scope.e(SetErrorStateReducer(throwable))
    }
}

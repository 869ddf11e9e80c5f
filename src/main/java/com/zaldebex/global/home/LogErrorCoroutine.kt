package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.core.context.AppLogger

internal class LogErrorCoroutine(private val throwable: Throwable?) {
    suspend operator fun invoke(scope: SimpleSyntax<HomeScreenV2State, Any>) {
        // The tag is always the SimpleSyntax class name, and a null throwable is logged as "null".
        AppLogger.log(SimpleSyntax::class.java.simpleName, throwable?.message.toString())
        scope.reduce(SetErrorStateReducer(throwable))
    }
}

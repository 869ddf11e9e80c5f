/*
 * Stateless singleton effects, one per check; each is a single object compared by identity, so a
 * when over them needs no else branch.
 */
package com.zaldebex.global.common_model.main

/**
 * One effect per check of TotalProfileCheck, sent by AppConfig.dispatchSideEffects.
 */
sealed interface TotalProfileCheckSideEffect {
    object SocialAuthenticate : TotalProfileCheckSideEffect
    object ComeBack : TotalProfileCheckSideEffect
    object Rest : TotalProfileCheckSideEffect
    object Violation : TotalProfileCheckSideEffect
    object Warn : TotalProfileCheckSideEffect
    object HomeServiceCoachMark : TotalProfileCheckSideEffect
}

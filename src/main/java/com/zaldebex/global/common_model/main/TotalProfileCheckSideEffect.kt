package com.zaldebex.global.common_model.main

/**
 * What the profile check asks the main screen to show, in the order AppConfig sends them.
 */
sealed interface TotalProfileCheckSideEffect {
    data object SocialAuthenticate : TotalProfileCheckSideEffect
    data object ComeBack : TotalProfileCheckSideEffect
    data object Rest : TotalProfileCheckSideEffect
    data object Violation : TotalProfileCheckSideEffect
    data object Warn : TotalProfileCheckSideEffect
    data object HomeServiceCoachMark : TotalProfileCheckSideEffect
}

package app.profile.screen

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect

/** The map profile screen's error side effect, carrying the failure when there is one. */
class ErrorAction(val error: Throwable? = null) : MapProfileSideEffect

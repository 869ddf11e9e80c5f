package sideeffect

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect

/** A like was answered with a match; [matchSlct] is the server's match selection. */
data class MatchSelectAction(val matchSlct: String) : MapProfileSideEffect

/** A like was refused because the free entries ran out. */
data object FreeEntriesExhaustedAction : MapProfileSideEffect

/** The profiles are to be fetched again. */
data object ReloadAction : MapProfileSideEffect

/** The free-like check found sending a like not free. */
data object ProfileResetAction : MapProfileSideEffect

/** The free-like check found sending a like free. */
data object ProfileLoadedAction : MapProfileSideEffect

/** The shown member's status check answered [code] (not 1). */
data class ErrorCodeAction(val code: String) : MapProfileSideEffect

package sideeffect

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect

/** A like was answered with a match; [matchSlct] is the server's match selection. */
data class MatchSelectAction(val matchSlct: String) : MapProfileSideEffect

/** A like was refused because the free entries ran out. */
data object PlayerState2 : MapProfileSideEffect

/** The profiles are to be fetched again. */
data object ReloadAction : MapProfileSideEffect

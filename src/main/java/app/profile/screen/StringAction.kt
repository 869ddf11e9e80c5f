package app.profile.screen

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect

/** A restore refused with a code that has no message of its own; [code] is the code shown. */
data class StringAction(val code: String) : MapProfileSideEffect

package app.profile.screen

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect
import okhttp3.RequestBody

/** Load the profile of [request] while sending a like is free. */
data class LoadProfileAction(val request: RequestBody) : MapProfileSideEffect

/** Load the profile of [request] without the free like. */
data class LoadEmptyAction(val request: RequestBody) : MapProfileSideEffect

package screen

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect

/** No profile is shown, so there is no introduction to translate. */
data object AboutMeLikeScreen : MapProfileSideEffect

/** An introduction's translation failed or came back empty. */
data object MediaLikeScreen : MapProfileSideEffect

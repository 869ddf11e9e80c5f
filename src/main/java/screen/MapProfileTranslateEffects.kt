package screen

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect

/** No profile is shown, so there is no introduction to translate. */
data object NoProfileToTranslate : MapProfileSideEffect

/** An introduction's translation failed or came back empty. */
data object TranslationFailed : MapProfileSideEffect

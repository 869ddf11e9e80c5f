package profile.content

/**
 * Each field of a profile as shown: translated values, matching items and optional selections,
 * with Y/N visibility flags.
 */
data class ProfileContentElement(
    val isAlwaysVisibleYn: String,
    val translatedKey: String,
    val translatedValue: List<*>,
    val sameItems: List<*>,
    val isShowYn: String,
    val detail : String? = null,
    val selected : List<*>? = null
)

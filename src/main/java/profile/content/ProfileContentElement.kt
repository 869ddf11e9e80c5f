package profile.content

import com.zaldebex.global.common_util.extension.isYes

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
) {
    /** The shown values and the two Y/N flags as the profile's item rows read them. */
    val contents: List<String> get() = translatedValue.map { it.toString() }
    val isAlwaysExposure: Boolean get() = isAlwaysVisibleYn.isYes()
    val isExposure: Boolean get() = isShowYn.isYes()
}

/*
 * Predicate object that accepts a ProfileContentMedia only when its type equals "audio".
 */
package com.zaldebex.global.home.component

import profile.content.ProfileContentMedia

internal object AudioTypeFilter : (ProfileContentMedia) -> Boolean {
    fun isAudio(it: ProfileContentMedia) = it.type == "audio"
    override fun invoke(it: ProfileContentMedia): Boolean = isAudio(it)
}

/*
 * Predicate object that accepts a ProfileContentMedia only when its url string has zero length.
 */
package com.zaldebex.global.home.component

import profile.content.ProfileContentMedia

internal object EmptyTextFilter : (ProfileContentMedia) -> Boolean {
    fun isEmptyText(it: ProfileContentMedia) = it.url.isEmpty()
    override fun invoke(it: ProfileContentMedia): Boolean = isEmptyText(it)
}

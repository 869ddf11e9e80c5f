/*
 * File-private singleton predicate that is true when a media item's url is empty.
 */
package com.zaldebex.global.feature_map.profile.component

import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel

private object UrlEmptyFilter : (ProfileMediaModel) -> Boolean {
    /**
     * Only a zero-length url matches; a url of spaces does not.
     */
    override fun invoke(it: ProfileMediaModel) = it.url.isEmpty()
}

/*
 * File-private singleton predicate that accepts profile media whose type is audio.
 */
package com.zaldebex.global.feature_map.profile.component

import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel

private object AudioTypeFilter : (ProfileMediaModel) -> Boolean {
    /**
     * The match is exact and case-sensitive, so "Audio" is rejected.
     */
    override fun invoke(it: ProfileMediaModel) = it.type == "audio"
}

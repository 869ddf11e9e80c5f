/*
 * Predicate that is true only for media entries whose type is exactly "audio", case-sensitive.
 */
package com.zaldebex.global.feature_map.profile.component

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel

private object AudioTypeFilter : Function1<MyProfileMediaModel, Boolean> {
    override fun invoke(it: MyProfileMediaModel): Boolean {
        return it.type == "audio"
    }
}

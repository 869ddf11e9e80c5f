/*
 * Predicate that is true for media entries whose url has zero length; a url of spaces gives false.
 */
package com.zaldebex.global.feature_map.profile.component

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel

private object EmptyUrlFilter : Function1<MyProfileMediaModel, Boolean> {
    override fun invoke(it: MyProfileMediaModel): Boolean {
        return it.url.isEmpty()
    }
}

/*
 * Holds the data one attribute row renders: FeatureItems carries the row's values, the subset
 * shared with the viewer and two visibility flags, and FeatureSection pairs those items with a
 * ProfileAttribute. The icon is derived from the attribute on every read instead of being stored,
 * so a copy made with another attribute always gets the matching drawable. The defaults of
 * FeatureItems give no values, no highlights and both flags false.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import designres.R

/**
 * One attribute section of the message profile's lists (BasicList,
 * FeatureList and ProfileItemRow): its values, the values shared with the viewer (shown
 * highlighted) and its visibility flags.
 */
data class FeatureItems(
    val translatedValue: List<String> = emptyList(),
    val sameItems: List<String> = emptyList(),
    val isAlwaysVisibleYn: Boolean = false,
    val isShowYn: Boolean = false,
)

/** An attribute with its items; its icon is the one the profile's element rows show for it. */
data class FeatureSection(val attribute: ProfileAttribute, val items: FeatureItems) {
    /**
     * The when has no else branch, so it compiles only while every ProfileAttribute constant has a
     * drawable here; a new constant needs its own line before the build passes.
     */
    val imageResId: Int
        get() = when (attribute) {
            ProfileAttribute.HEIGHT -> R.drawable.ic_profile_height
            ProfileAttribute.PERSONALITY -> R.drawable.ic_profile_personality
            ProfileAttribute.ETHNICITY -> R.drawable.ic_profile_ethnicity
            ProfileAttribute.RELIGION -> R.drawable.ic_profile_religion
            ProfileAttribute.BODY_TYPE -> R.drawable.ic_profile_body_type
            ProfileAttribute.SMOKE -> R.drawable.ic_profile_smoke
            ProfileAttribute.DRINK -> R.drawable.ic_profile_drink
            ProfileAttribute.STAR_SIGN -> R.drawable.ic_profile_star_sign
            ProfileAttribute.LANGUAGE -> R.drawable.ic_profile_language
            ProfileAttribute.BIRTHPLACE -> R.drawable.ic_profile_birth_place
            ProfileAttribute.JOB -> R.drawable.ic_profile_job
            ProfileAttribute.EDUCATION -> R.drawable.ic_profile_education
            ProfileAttribute.RELATIONSHIP -> R.drawable.ic_profile_relationship
            ProfileAttribute.SEXUALITY -> R.drawable.ic_profile_sexuality
            ProfileAttribute.CHILD -> R.drawable.ic_profile_child
            ProfileAttribute.CHILD_PLAN -> R.drawable.ic_profile_child_plan
            ProfileAttribute.HEALTH -> R.drawable.ic_profile_health
            ProfileAttribute.INTEREST -> R.drawable.ic_profile_interest
            ProfileAttribute.FAVORITE_FOOD -> R.drawable.ic_profile_favor_food
        }
}

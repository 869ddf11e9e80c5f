/*
 * Each row pairs a category with its item and picks the category's icon. The extension properties
 * give the lists their values and show flags: contents turns each translatedValue entry into a
 * String with toString, and the two flags test their Yn strings with isYes.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import com.zaldebex.global.common_util.extension.isYes
import profile.content.ProfileContentElement
import resources.R

/**
 * One row of my profile's item lists (MyProfileBasicList,
 * MyProfileFeatureList and MyProfileItemRow): the item's [category] and its values, drawn with the
 * category's icon.
 */
data class ProfileCategorySelection(val category: ProfileField, val item: ProfileItem) {
    /**
     * Answers the category's icon as a drawable resource id. The when is an expression with no
     * else, so every new ProfileField entry needs its own branch here before the code compiles.
     */
    val stringResId: Int
        get() = when (category) {
            ProfileField.HEIGHT -> R.drawable.ic_profile_height
            ProfileField.PERSONALITY -> R.drawable.ic_profile_personality
            ProfileField.ETHNICITY -> R.drawable.ic_profile_ethnicity
            ProfileField.RELIGION -> R.drawable.ic_profile_religion
            ProfileField.BODY_TYPE -> R.drawable.ic_profile_body_type
            ProfileField.SMOKE -> R.drawable.ic_profile_smoke
            ProfileField.DRINK -> R.drawable.ic_profile_drink
            ProfileField.STAR_SIGN -> R.drawable.ic_profile_star_sign
            ProfileField.LANGUAGE -> R.drawable.ic_profile_language
            ProfileField.BIRTHPLACE -> R.drawable.ic_profile_birth_place
            ProfileField.JOB -> R.drawable.ic_profile_job
            ProfileField.EDUCATION -> R.drawable.ic_profile_education
            ProfileField.RELATIONSHIP -> R.drawable.ic_profile_relationship
            ProfileField.SEXUALITY -> R.drawable.ic_profile_sexuality
            ProfileField.CHILD -> R.drawable.ic_profile_child
            ProfileField.CHILD_PLAN -> R.drawable.ic_profile_child_plan
            ProfileField.HEALTH -> R.drawable.ic_profile_health
            ProfileField.INTEREST -> R.drawable.ic_profile_interest
            ProfileField.FAVORITE_FOOD -> R.drawable.ic_profile_favor_food
        }
}

/** The element's shown values, as the item lists read them. */
val ProfileContentElement.contents: List<String> get() = translatedValue.map { it.toString() }

/** Shown whatever the member chose ("y"). */
val ProfileContentElement.isAlwaysExposure: Boolean get() = isAlwaysVisibleYn.isYes()

/** The member chose to show it ("y"). */
val ProfileContentElement.isExposure: Boolean get() = isShowYn.isYes()

/*
 * Holds one profile feature category with its displayed value and picks the category's icon
 * drawable through an exhaustive when. Because labelRes is declared in the body rather than the
 * constructor, the data class's equals, hashCode and copy rest on category and item alone.
 */
package com.zaldebex.global.feature_profile_compose.component

import app.res.DrawableIds

/**
 * Pairs one profile feature category with its displayed values; the icon is derived once from the
 * category when the instance is built.
 */
data class ProfileFeature(
    val category: FeatureCategory,
    val item: ProfileItem,
) {
    /**
     * The when has no else branch, so adding a FeatureCategory value fails compilation until it is
     * given an icon here.
     */
    val labelRes: Int = when (category) {
        // Every branch returns the drawable named after its own category, so two features share an
        // icon only when they share a category; copy() runs the constructor again, so a copied
        // feature with a new category gets that category's icon.
        FeatureCategory.HEIGHT -> DrawableIds.ic_height
        FeatureCategory.PERSONALITY -> DrawableIds.ic_personality
        FeatureCategory.BODY_TYPE -> DrawableIds.ic_body_type
        FeatureCategory.ETHNICITY -> DrawableIds.ic_ethnicity
        FeatureCategory.RELIGION -> DrawableIds.ic_religion
        FeatureCategory.SMOKE -> DrawableIds.ic_smoke
        FeatureCategory.DRINK -> DrawableIds.ic_drink
        FeatureCategory.STAR_SIGN -> DrawableIds.ic_star_sign
        FeatureCategory.EDUCATION -> DrawableIds.ic_education
        FeatureCategory.RELATIONSHIP -> DrawableIds.ic_relationship
        FeatureCategory.SEXUALITY -> DrawableIds.ic_sexuality
        FeatureCategory.CHILD -> DrawableIds.ic_child
        FeatureCategory.CHILD_PLAN -> DrawableIds.ic_child_plan
        FeatureCategory.LANGUAGE -> DrawableIds.ic_language
        FeatureCategory.BIRTHPLACE -> DrawableIds.ic_birthplace
        FeatureCategory.JOB -> DrawableIds.ic_job
        FeatureCategory.HEALTH -> DrawableIds.ic_health
        FeatureCategory.INTEREST -> DrawableIds.ic_interest
        FeatureCategory.FAVORITE_FOOD -> DrawableIds.ic_favorite_food
    }
}

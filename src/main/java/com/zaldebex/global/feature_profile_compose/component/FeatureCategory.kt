/*
 * Nineteen constants without data; their declared order fixes their ordinals and the order in
 * which values() returns them.
 */
package com.zaldebex.global.feature_profile_compose.component

/**
 * The profile feature a row shows (the values that [ProfileFeature] gives an icon and that
 * BasicListLayout and FeatureListLayout list).
 */
enum class FeatureCategory {
    HEIGHT, PERSONALITY, BODY_TYPE, ETHNICITY, RELIGION, SMOKE, DRINK, STAR_SIGN, EDUCATION,
    RELATIONSHIP, SEXUALITY, CHILD, CHILD_PLAN, LANGUAGE, BIRTHPLACE, JOB, HEALTH, INTEREST, FAVORITE_FOOD
}

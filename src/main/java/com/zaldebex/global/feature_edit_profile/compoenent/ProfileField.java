/*
 * Nineteen profile fields in a fixed order; ordinals and values() follow it, from HEIGHT 0 to
 * FAVORITE_FOOD 18.
 */
package com.zaldebex.global.feature_edit_profile.compoenent;

public enum ProfileField {
    HEIGHT, PERSONALITY, ETHNICITY, RELIGION, BODY_TYPE,
    SMOKE, DRINK, STAR_SIGN, LANGUAGE, BIRTHPLACE,
    JOB, EDUCATION, RELATIONSHIP, SEXUALITY, CHILD,
    CHILD_PLAN, HEALTH, INTEREST, FAVORITE_FOOD
}

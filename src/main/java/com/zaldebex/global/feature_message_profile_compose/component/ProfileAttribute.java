/*
 * Nineteen profile attributes, from height to favorite food; declaration order sets each ordinal,
 * so inserting one shifts every later ordinal.
 */
package com.zaldebex.global.feature_message_profile_compose.component;

public enum ProfileAttribute {
    HEIGHT,
    PERSONALITY,
    ETHNICITY,
    RELIGION,
    BODY_TYPE,
    SMOKE,
    DRINK,
    STAR_SIGN,
    LANGUAGE,
    BIRTHPLACE,
    JOB,
    EDUCATION,
    RELATIONSHIP,
    SEXUALITY,
    CHILD,
    CHILD_PLAN,
    HEALTH,
    INTEREST,
    FAVORITE_FOOD
}

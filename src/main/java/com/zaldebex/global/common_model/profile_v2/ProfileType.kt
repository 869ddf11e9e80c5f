/*
 * Lists eleven required profile fields as plain constants with no attached data; only their names
 * and order tell them apart.
 */
package com.zaldebex.global.common_model.profile_v2

/**
 * The required profile fields that EditedProfileData.findInfoError reports as still blank.
 */
enum class ProfileType {
    SEXUALITY,
    RELATIONSHIP,
    HEIGHT,
    LANGUAGE,
    ETHNICITY,
    RELIGION,
    HEALTH,
    HEALTHFREQUENCY,
    PERSONALITY,
    INTEREST,
    RESIDENCE
}

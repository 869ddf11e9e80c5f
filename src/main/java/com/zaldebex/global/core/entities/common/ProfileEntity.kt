/*
 * Holds one profile as an immutable value: an introduction in original and translated form with
 * its language, a distance, a top badge string, a list of introduce entries, and many attributes
 * typed as ElementEntity.
 */
package com.zaldebex.global.core.entities.common

/**
 * Every property is nullable and defaults to null, so callers can set any subset by name. As a
 * data class it gets equals, hashCode, toString and copy over all these properties, and copy is
 * how one field changes.
 */
data class ProfileEntity (
    val introduceOriginal: String? = null,
    val introduceTranslate: String? = null,
    val introduceLanguage: String? = null,
    val distance: Double? = null,
    val nickName: ElementEntity? = null,
    val age: ElementEntity? = null,
    val gender: ElementEntity? = null,
    val residence: ElementEntity? = null,
    val job: ElementEntity? = null,
    val education: ElementEntity? = null,
    val child: ElementEntity? = null,
    val childPlan: ElementEntity? = null,
    val birthPlace: ElementEntity? = null,
    val ethnicity: ElementEntity? = null,
    val height: ElementEntity? = null,
    val relationship: ElementEntity? = null,
    val bodyType: ElementEntity? = null,
    val personality: ElementEntity? = null,
    val language: ElementEntity? = null,
    val smoke: ElementEntity? = null,
    val drink: ElementEntity? = null,
    val religion: ElementEntity? = null,
    val starSign: ElementEntity? = null,
    val sexuality: ElementEntity? = null,
    val health: ElementEntity? = null,
    val healthFrequency: ElementEntity? = null,
    val healthIntensity: ElementEntity? = null,
    val interest: ElementEntity? = null,
    val favorFood: ElementEntity? = null,
    val profileTopBadge: String? = null,
    val introduces: List<ProfileIntroduceEntity>? = null,
        )

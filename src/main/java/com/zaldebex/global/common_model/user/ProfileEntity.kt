/*
 * Holds one user's profile as an immutable value: an optional self-introduction in original and
 * translated text with its language, plus one ElementEntity for each profile attribute. Being a
 * data class, it gets value equality and copy() for edits.
 */
package com.zaldebex.global.common_model.user

/**
 * Only the three introduction fields have defaults, so every ElementEntity argument must be
 * supplied; named arguments keep these many same-typed parameters from being swapped.
 */
data class ProfileEntity(
    val introduceOriginal: String? = null,
    val introduceTranslate: String? = null,
    val introduceLanguage: String? = null,

    val nickName: ElementEntity,
    val age: ElementEntity,
    val gender: ElementEntity,
    val residence: ElementEntity,
    val job: ElementEntity,
    val education: ElementEntity,
    val child: ElementEntity,
    val childPlan: ElementEntity,
    val birthPlace: ElementEntity,
    val ethnicity: ElementEntity,
    val height: ElementEntity,
    val relationship: ElementEntity,
    val bodyType: ElementEntity,
    val personality: ElementEntity,
    val language: ElementEntity,

    val smoke: ElementEntity,
    val drink: ElementEntity,
    val religion: ElementEntity,
    val starSign: ElementEntity,
    val sexuality: ElementEntity,
    val health: ElementEntity,
    val healthFrequency: ElementEntity,
    val healthIntensity: ElementEntity,
    val interest: ElementEntity,
    val favorFood: ElementEntity
)

/*
 * Holds a user's own profile as an immutable value: an introduction text in original and
 * translated form, attribute fields each wrapped in MyProfileElementEntity, and a list of
 * MyProfileIntroduceEntity entries. Every property is nullable and defaults to null, so a caller
 * can build it with any subset of fields named.
 */
package com.zaldebex.global.core.entities.profile_my

/**
 * As a data class, equality, hashCode and copy cover all constructor properties, so copy(job = x)
 * yields a new profile differing only in job. No field is validated, and an absent element stays
 * null rather than becoming an empty placeholder.
 */
data class MyProfileProfileEntity (
    val introduceOriginal: String? = null,
    val introduceTranslate: String? = null,
    val nickName: MyProfileElementEntity? = null,
    val age: MyProfileElementEntity? = null,
    val gender: MyProfileElementEntity? = null,
    val residence: MyProfileElementEntity? = null,
    val job: MyProfileElementEntity? = null,
    val education: MyProfileElementEntity? = null,
    val child: MyProfileElementEntity? = null,
    val childPlan: MyProfileElementEntity? = null,
    val birthPlace: MyProfileElementEntity? = null,
    val ethnicity: MyProfileElementEntity? = null,
    val height: MyProfileElementEntity? = null,
    val relationship: MyProfileElementEntity? = null,
    val bodyType: MyProfileElementEntity? = null,
    val personality: MyProfileElementEntity? = null,
    val language: MyProfileElementEntity? = null,
    val smoke: MyProfileElementEntity? = null,
    val drink: MyProfileElementEntity? = null,
    val religion: MyProfileElementEntity? = null,
    val starSign: MyProfileElementEntity? = null,
    val sexuality: MyProfileElementEntity? = null,
    val health: MyProfileElementEntity? = null,
    val healthFrequency: MyProfileElementEntity? = null,
    val healthIntensity: MyProfileElementEntity? = null,
    val interest: MyProfileElementEntity? = null,
    val favorFood: MyProfileElementEntity? = null,
    val introduces: List<MyProfileIntroduceEntity>? = null,
)

/*
 * Read-only contract joining a profile's introduction texts, distance and top badge with
 * twenty-one attributes, each a CommonElementModel, plus the list of self-introductions. Every
 * attribute is non-null, so a layout reads any of them without a null check; only profileTopBadge
 * may be null.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * The profile details the shared profile layouts draw, whichever screen loaded them.
 */
interface CommonProfileModel {
    /**
     * These single introduction texts sit beside introduces, which keeps each prompt's
     * introduction as its own entry.
     */
    val introduceOriginal: String
    val introduceTranslate: String
    val introduceLanguage: String
    val distance: Double
    val ethnicity: CommonElementModel
    val height: CommonElementModel
    val relationship: CommonElementModel
    val bodyType: CommonElementModel
    val birthPlace: CommonElementModel
    val personality: CommonElementModel
    val language: CommonElementModel
    val smoke: CommonElementModel
    val drink: CommonElementModel
    val religion: CommonElementModel
    val starSign: CommonElementModel
    val job: CommonElementModel
    val sexuality: CommonElementModel
    val education: CommonElementModel
    val child: CommonElementModel
    val childPlan: CommonElementModel
    val health: CommonElementModel
    val healthFrequency: CommonElementModel
    val healthIntensity: CommonElementModel
    val interest: CommonElementModel
    val favorFood: CommonElementModel
    val profileTopBadge: String?
    val introduces: List<CommonProfileIntroduceModel>
}

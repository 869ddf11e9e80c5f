/*
 * Holds another user's profile: the introduction in original and translated form with its
 * language, a distance, attributes each held as an OtherProfileElementModel, an optional top badge
 * and a list of introduce entries. Its only behaviour is indexed lookup into that list.
 */
package com.zaldebex.global.core.model.core_profile_model

/**
 * As a data class, equality and copy cover every constructor field, including the introduces list.
 */
data class OtherProfileProfileModel(
    val introduceOriginal: String,
    val introduceTranslate: String,
    val introduceLanguage: String,
    val distance: Double,
    val ethnicity: OtherProfileElementModel,
    val height: OtherProfileElementModel,
    val relationship: OtherProfileElementModel,
    val bodyType: OtherProfileElementModel,
    val birthPlace: OtherProfileElementModel,
    val personality: OtherProfileElementModel,
    val language: OtherProfileElementModel,
    val smoke: OtherProfileElementModel,
    val drink: OtherProfileElementModel,
    val religion: OtherProfileElementModel,
    val starSign: OtherProfileElementModel,
    val job: OtherProfileElementModel,
    val sexuality: OtherProfileElementModel,
    val education: OtherProfileElementModel,
    val child: OtherProfileElementModel,
    val childPlan: OtherProfileElementModel,
    val health: OtherProfileElementModel,
    val healthFrequency: OtherProfileElementModel,
    val healthIntensity: OtherProfileElementModel,
    val interest: OtherProfileElementModel,
    val favorFood: OtherProfileElementModel,
    val profileTopBadge: String?,
    val introduces: List<OtherProfileIntroduceModel>,
    ) {
    // Returns null when the index is out of range
    fun getEachProfileIntroduce(nIndex:Int): OtherProfileIntroduceModel? {
        // For example, with two introduces, index 1 gives the second entry, while 2 or -1 gives
        // null instead of throwing.
        return introduces.getOrNull(nIndex)
    }
}

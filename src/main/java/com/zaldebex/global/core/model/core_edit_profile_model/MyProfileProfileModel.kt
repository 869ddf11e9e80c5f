/*
 * Holds one user's editable profile: the self-introduction as original and translated text, one
 * MyProfileElementModel per profile attribute, and a list of introduce entries that callers read
 * by position.
 */
package com.zaldebex.global.core.model.core_edit_profile_model


/**
 * As a data class, its equality, hashCode and copy cover every constructor property, so copy(job =
 * ...) replaces one attribute and keeps the rest unchanged.
 */
data class MyProfileProfileModel(
    val introduceOriginal: String, // 자기 소개 (원문)
    val introduceTranslate: String, // 자기 소개 (번역)
    val relationship: MyProfileElementModel,
    val job: MyProfileElementModel,
    val education: MyProfileElementModel,
    val child: MyProfileElementModel,
    val childPlan: MyProfileElementModel,
    val birthPlace: MyProfileElementModel,
    val nickName: MyProfileElementModel,
    val age: MyProfileElementModel,
    val gender: MyProfileElementModel,
    val sexuality: MyProfileElementModel,
    val height: MyProfileElementModel,
    val bodyType: MyProfileElementModel,
    val personality: MyProfileElementModel,
    val residence: MyProfileElementModel,
    val ethnicity: MyProfileElementModel,
    val religion: MyProfileElementModel,
    val language: MyProfileElementModel,
    val starSign: MyProfileElementModel,
    val smoke: MyProfileElementModel,
    val drink: MyProfileElementModel,
    val health: MyProfileElementModel,
    val healthFrequency: MyProfileElementModel,
    val healthIntensity: MyProfileElementModel,
    val interest: MyProfileElementModel,
    val favorFood: MyProfileElementModel,
    val introduces: List<MyProfileIntroduceModel>
) {
    // Returns the introduce at the given position, or null when the index is out of range
    fun getEachProfileIntroduce(index: Int): MyProfileIntroduceModel? {
        // getOrNull never throws here: on a list of three introduces, index 3 or -1 gives null, so
        // callers must handle the absent entry.
        return introduces.getOrNull(index)
    }
}

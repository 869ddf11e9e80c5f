/*
 * Holds one profile's introduction text, distance, element fields and introductions behind
 * CommonProfileModel, with companion helpers. Callers read one introduction by position, stamp
 * each element with its field name, and merge the three health elements into one "health" element.
 * The helpers change the ProfileElementModel instances the profile holds, so any holder of those
 * same instances sees a stamped type.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonProfileModel

/**
 * As a data class, equality and copy() cover every constructor property, including the element
 * objects and the introduce list.
 */
data class ProfileItemModel(
    override val introduceOriginal: String,
    override val introduceTranslate: String,
    override val introduceLanguage: String,
    override val distance: Double,
    override val ethnicity: ProfileElementModel,
    override val height: ProfileElementModel,
    override val relationship: ProfileElementModel,
    override val bodyType: ProfileElementModel,
    /**
     * 출생지
     */
    override val birthPlace: ProfileElementModel,

    // 성격
    // 언어
    override val personality: ProfileElementModel,
    override val language: ProfileElementModel,

    override val smoke: ProfileElementModel,
    override val drink: ProfileElementModel,
    override val religion: ProfileElementModel,
    override val starSign: ProfileElementModel,
    override val job: ProfileElementModel,
    override val sexuality: ProfileElementModel, // 성향
    override val education: ProfileElementModel,
    override val child: ProfileElementModel,
    override val childPlan: ProfileElementModel,
    override val health: ProfileElementModel,
    override val healthFrequency: ProfileElementModel, // 운동 빈도
    override val healthIntensity: ProfileElementModel, // 운동 강도
    override val interest: ProfileElementModel,
    override val favorFood: ProfileElementModel,

    override val profileTopBadge: String?,
    override val introduces: List<ProfileIntroduceModel>
) : CommonProfileModel {

    /**
     * These are extensions declared in the companion, so callers need the companion's members in
     * scope, such as through an import.
     */
    companion object {
        fun ProfileItemModel.getEachProfileIntroduce(
            index: Int
        ): ProfileIntroduceModel? {
            // getOrNull gives null instead of throwing for a negative or too-large index; with two
            // introductions, index 2 returns null.
            return introduces.getOrNull(index)
        }

        fun ProfileItemModel.setElementType() {
            // Each element's type becomes its property name, overwriting any type it already had.
            this.ethnicity.type = "ethnicity"
            this.height.type = "height"
            this.relationship.type = "relationship"
            this.bodyType.type = "bodyType"
            this.birthPlace.type = "birthPlace"
            this.personality.type = "personality"
            this.language.type = "language"
            this.smoke.type = "smoke"
            this.drink.type = "drink"
            this.religion.type = "religion"
            this.starSign.type = "starSign"
            this.job.type = "job"
            this.sexuality.type = "sexuality"
            this.education.type = "education"
            this.child.type = "child"
            this.childPlan.type = "childPlan"
            this.health.type = "health"
            this.healthFrequency.type = "healthFrequency"
            this.healthIntensity.type = "healthIntensity"
            this.interest.type = "interest"
            this.favorFood.type = "favorFood"
        }

        // Combines frequency, intensity ("blank" when missing) and health values into one "health" element
        fun ProfileItemModel.setHealthData(): ProfileElementModel {
            val translatedKey = mutableListOf<String>()
            // Order is frequency, then intensity or its placeholder, then health, so frequency
            // ["a"], empty intensity and health ["b"] give ["a", "blank", "b"].
            translatedKey.addAll(this.healthFrequency.translatedValue)
            if (this.healthIntensity.translatedValue.isNotEmpty()) {
                translatedKey.addAll(this.healthIntensity.translatedValue)
            } else {
                translatedKey.add("blank")
            }
            translatedKey.addAll(this.health.translatedValue)

            // sameItems are joined in the same order, with no placeholder and duplicates kept.
            val sameItems = mutableListOf<String>()
            sameItems.addAll(this.healthFrequency.sameItems)
            sameItems.addAll(this.healthIntensity.sameItems)
            sameItems.addAll(this.health.sameItems)

            // The key and visibility flags come from the health element alone; the last two
            // arguments are passed null by position.
            return ProfileElementModel(
                isAlwaysVisibleYn = health.isAlwaysVisibleYn,
                translatedKey = this.health.translatedKey,
                translatedValue = translatedKey,
                sameItems = sameItems,
                isShowYn = this.health.isShowYn,
                null,
                null
            ).apply {
                type = "health"
            }
        }
    }
}

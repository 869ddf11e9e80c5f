/*
 * Holds one map profile entry: introduction text in original and translated form with its
 * language, a distance, twenty-one MapElementModel attributes, an optional top badge and a list of
 * introduce entries, fulfilling CommonProfileModel. Two companion extensions act on a built
 * instance. setElementType tags each attribute element with its own property name. setHealthData
 * folds the three health-related elements into one new element typed "health".
 */
package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.common_model.profile_v3.CommonProfileModel

data class MapProfileItemModel(
    override val introduceOriginal: String,
    override val introduceTranslate: String,
    override val introduceLanguage: String,

    override val distance: Double,
    override val ethnicity: MapElementModel,
    override val height: MapElementModel,
    override val relationship: MapElementModel,
    override val bodyType: MapElementModel,
    override val birthPlace: MapElementModel,
    override val personality: MapElementModel,
    override val language: MapElementModel,
    override val smoke: MapElementModel,
    override val drink: MapElementModel,
    override val religion: MapElementModel,
    override val starSign: MapElementModel,
    override val job: MapElementModel,
    override val sexuality: MapElementModel,
    override val education: MapElementModel,
    override val child: MapElementModel,
    override val childPlan: MapElementModel,
    override val health: MapElementModel,
    override val healthFrequency: MapElementModel,
    override val healthIntensity: MapElementModel,
    override val interest: MapElementModel,
    override val favorFood: MapElementModel,

    override val profileTopBadge: String?,
    override val introduces: List<MapIntroduceModel>
): CommonProfileModel {

    /**
     * Both functions are extensions declared inside the companion, so callers bring them into
     * scope by importing them from MapProfileItemModel.Companion or by calling them within
     * with(MapProfileItemModel) { ... }.
     */
    companion object {

        /**
         * Calls setType on the element objects the model already holds instead of replacing
         * fields, so copies made by the data class copy() share the same tagged elements.
         */
        fun MapProfileItemModel.setElementType() {
            ethnicity.setType("ethnicity")
            height.setType("height")
            relationship.setType("relationship")
            bodyType.setType("bodyType")
            birthPlace.setType("birthPlace")
            personality.setType("personality")
            language.setType("language")
            smoke.setType("smoke")
            drink.setType("drink")
            religion.setType("religion")
            starSign.setType("starSign")
            job.setType("job")
            sexuality.setType("sexuality")
            education.setType("education")
            child.setType("child")
            childPlan.setType("childPlan")
            health.setType("health")
            healthFrequency.setType("healthFrequency")
            healthIntensity.setType("healthIntensity")
            interest.setType("interest")
            favorFood.setType("favorFood")
        }

        // Merges frequency, intensity and health values into a single "health" element
        fun MapProfileItemModel.setHealthData(): MapElementModel {
            // Values join in the fixed order frequency, intensity, health with no de-duplication;
            // for example, frequency [a], intensity [] and health [b, a] give [a, b, a].
            val mutableValue = mutableListOf<String>()
            mutableValue.addAll(healthFrequency.translatedValue)
            mutableValue.addAll(healthIntensity.translatedValue)
            mutableValue.addAll(health.translatedValue)
            // sameItems are merged in the same order into a separate new list, so the returned
            // element shares no list with its source elements.
            val mutableSoItems = mutableListOf<String>()
            mutableSoItems.addAll(healthFrequency.sameItems)
            mutableSoItems.addAll(healthIntensity.sameItems)
            mutableSoItems.addAll(health.sameItems)
            // Visibility flags and the translated key come from health alone, so flags on
            // frequency and intensity are ignored. Returns a new element and leaves the health
            // field of this model unchanged.
            return MapElementModel(
                health.isAlwaysVisibleYn,
                health.translatedKey,
                mutableValue,
                mutableSoItems,
                health.isShowYn,
                null,
                null
            ).apply { setType("health") }
        }
    }
}

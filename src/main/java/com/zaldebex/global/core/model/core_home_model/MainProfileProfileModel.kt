/*
 * Holds one member's profile for the CommonProfileModel contract: introduction text in original
 * and translated form with its language, a distance, an optional top badge, a list of
 * introductions and twenty-one MainProfileElementModel attributes. The companion's setElementType
 * calls setType on each of those attributes with its own property name. Construction does not do
 * this, so callers must run it after building the model. Because copy() on a data class is
 * shallow, copies share the same element instances.
 */
package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.profile_v3.CommonProfileModel

/**
 * Every property overrides CommonProfileModel, so a name or type change here must match that
 * interface.
 */
data class MainProfileProfileModel(
    override val introduceOriginal: String,
    override val introduceTranslate: String,
    override val introduceLanguage: String,
    override val distance: Double,
    override val ethnicity: MainProfileElementModel,
    override val height: MainProfileElementModel,
    override val relationship: MainProfileElementModel,
    override val bodyType: MainProfileElementModel,
    override val birthPlace: MainProfileElementModel,
    override val personality: MainProfileElementModel,
    override val language: MainProfileElementModel,
    override val smoke: MainProfileElementModel,
    override val drink: MainProfileElementModel,
    override val religion: MainProfileElementModel,
    override val starSign: MainProfileElementModel,
    override val job: MainProfileElementModel,
    override val sexuality: MainProfileElementModel,
    override val education: MainProfileElementModel,
    override val child: MainProfileElementModel,
    override val childPlan: MainProfileElementModel,
    override val health: MainProfileElementModel,
    override val healthFrequency: MainProfileElementModel,
    override val healthIntensity: MainProfileElementModel,
    override val interest: MainProfileElementModel,
    override val favorFood: MainProfileElementModel,
    override val profileTopBadge: String?,
    override val introduces: List<MainProfileIntroduceModel>,
) : CommonProfileModel {

    /**
     * Being an extension declared in the companion, setElementType must be imported through
     * Companion or called within its scope.
     */
    companion object {
        // Tags each profile element with the name of the field it belongs to.
        fun MainProfileProfileModel.setElementType() {
            // Each literal repeats its property name by hand; renaming a property leaves the
            // string unchanged.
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
            // This line finishes the MainProfileElementModel properties; any new one needs its own
            // call added here.
            favorFood.setType("favorFood")
        }
    }
}

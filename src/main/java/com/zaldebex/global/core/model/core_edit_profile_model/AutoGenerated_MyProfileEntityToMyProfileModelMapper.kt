/*
 * Turns the my-profile entity tree into MyProfileModel from the top down. The member mapper calls
 * the residence, profile and media mappers, and the profile mapper maps each attribute element and
 * each introduction in turn. Every step is a plain copy with no state shared between calls, so the
 * mappers can run on any thread and in any order. A single absent required field anywhere in the
 * tree fails the whole mapping, not just the part it belongs to.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity
import com.zaldebex.global.core.entities.profile_my.MyProfileElementEntity
import com.zaldebex.global.core.entities.profile_my.MyProfileEntity
import com.zaldebex.global.core.entities.profile_my.MyProfileIntroduceEntity
import com.zaldebex.global.core.entities.profile_my.MyProfileMemberEntity
import com.zaldebex.global.core.entities.profile_my.MyProfileProfileEntity

/**
 * The my-profile mappers, written as app.annotation.MapperProcessor writes them: a null in a field
 * the model holds non-null throws. What the entities do not carry stays empty: the residence's
 * timezone and weather (null).
 */
@Keep
fun MyProfileEntity.toMyProfileModel(): MyProfileModel =
    MyProfileModel(code = this.code, description = this.description, result = this.result.toMyProfileMemberModel())

/**
 * Residence, profile and media must all be present. Media keeps the entity's order, one model per
 * MediaEntity, so an empty list maps to an empty list. Unlike the home mapper, a null media list
 * throws here instead of reading as empty.
 */
@Keep
fun MyProfileMemberEntity.toMyProfileMemberModel(): MyProfileMemberModel =
    MyProfileMemberModel(
        memNo = this.memNo!!,
        gender = this.gender!!,
        nickName = this.nickName!!,
        age = this.age!!,
        residenceLocation = this.residenceLocation!!.toMyProfileResidenceLocationModel(),
        profile = this.profile!!.toMyProfileProfileModel(),
        media = this.media!!.map { it.toMyProfileMediaModel() }
    )

/**
 * Each of the six place fields is required, so a residence missing only continentDetail still
 * throws even when the rest is complete. Timezone and weather are set without looking at the
 * entity at all.
 */
@Keep
fun ResidenceLocationEntity.toMyProfileResidenceLocationModel(): MyProfileResidenceLocationModel =
    MyProfileResidenceLocationModel(
        country = this.country!!,
        countryCode = this.countryCode!!,
        location = this.location!!,
        locationCode = this.locationCode!!,
        continent = this.continent!!,
        continentDetail = this.continentDetail!!,
        timezone = null,
        weather = null
    )

/**
 * Maps 25 attribute elements one by one through toMyProfileElementModel; no element depends on
 * another, so their order here does not matter. The two introduce texts and the introduces list
 * are required. The list may be empty, and each entry goes through the introduce mapper, which
 * adds no null checks.
 */
@Keep
fun MyProfileProfileEntity.toMyProfileProfileModel(): MyProfileProfileModel =
    MyProfileProfileModel(
        introduceOriginal = this.introduceOriginal!!,
        introduceTranslate = this.introduceTranslate!!,
        relationship = this.relationship!!.toMyProfileElementModel(),
        job = this.job!!.toMyProfileElementModel(),
        education = this.education!!.toMyProfileElementModel(),
        child = this.child!!.toMyProfileElementModel(),
        childPlan = this.childPlan!!.toMyProfileElementModel(),
        birthPlace = this.birthPlace!!.toMyProfileElementModel(),
        nickName = this.nickName!!.toMyProfileElementModel(),
        age = this.age!!.toMyProfileElementModel(),
        gender = this.gender!!.toMyProfileElementModel(),
        sexuality = this.sexuality!!.toMyProfileElementModel(),
        height = this.height!!.toMyProfileElementModel(),
        bodyType = this.bodyType!!.toMyProfileElementModel(),
        personality = this.personality!!.toMyProfileElementModel(),
        residence = this.residence!!.toMyProfileElementModel(),
        ethnicity = this.ethnicity!!.toMyProfileElementModel(),
        religion = this.religion!!.toMyProfileElementModel(),
        language = this.language!!.toMyProfileElementModel(),
        starSign = this.starSign!!.toMyProfileElementModel(),
        smoke = this.smoke!!.toMyProfileElementModel(),
        drink = this.drink!!.toMyProfileElementModel(),
        health = this.health!!.toMyProfileElementModel(),
        healthFrequency = this.healthFrequency!!.toMyProfileElementModel(),
        healthIntensity = this.healthIntensity!!.toMyProfileElementModel(),
        interest = this.interest!!.toMyProfileElementModel(),
        favorFood = this.favorFood!!.toMyProfileElementModel(),
        introduces = this.introduces!!.map { it.toMyProfileIntroduceModel() }
    )

/**
 * Five fields are required, both lists included, so an element sent with a null translatedValue
 * throws rather than reading as empty. Only selected passes through as given, which keeps a null
 * selection distinct from an empty one.
 */
@Keep
fun MyProfileElementEntity.toMyProfileElementModel(): MyProfileElementModel =
    MyProfileElementModel(
        isAlwaysVisibleYn = this.isAlwaysVisibleYn!!,
        translatedKey = this.translatedKey!!,
        translatedValue = this.translatedValue!!,
        sameItems = this.sameItems!!,
        isShowYn = this.isShowYn!!,
        selected = this.selected
    )

/**
 * Copies all six fields with no `!!`, so the model's own types alone decide what may be null. This
 * mapper adds no null checks of its own.
 */
@Keep
fun MyProfileIntroduceEntity.toMyProfileIntroduceModel(): MyProfileIntroduceModel =
    MyProfileIntroduceModel(
        promptCode = this.promptCode,
        prompt = this.prompt,
        introduceNo = this.introduceNo,
        introduceOriginal = this.introduceOriginal,
        introduceTranslate = this.introduceTranslate,
        introduceLanguage = this.introduceLanguage
    )

/**
 * id, url, type and orderNumber are required. The thumbnail, blur URL, representative flag and
 * prompt fields pass through and may be null, so a photo without a thumbnail still maps.
 */
@Keep
fun MediaEntity.toMyProfileMediaModel(): MyProfileMediaModel =
    MyProfileMediaModel(
        id = this.id!!,
        url = this.url!!,
        thumbnailUrl = this.thumbnailUrl,
        type = this.type!!,
        representativeYn = this.representativeYn,
        orderNumber = this.orderNumber!!,
        blurUrl = this.blurUrl,
        promptCode = this.promptCode,
        prompt = this.prompt
    )

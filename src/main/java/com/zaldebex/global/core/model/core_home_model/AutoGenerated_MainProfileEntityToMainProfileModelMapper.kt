/*
 * Converts the home profile entity tree into MainProfileModel from the top down. The wrapper maps
 * its member, and the member maps its residence, profile and media. The profile then maps its 21
 * attribute elements and its introductions. Each mapper is a pure copy with no shared state.
 * Compared with the my-profile mappers, these accept a null result at the top and tolerate missing
 * media and element lists. Introductions, by contrast, must have every field filled.
 */
package com.zaldebex.global.core.model.core_home_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.ElementEntity
import com.zaldebex.global.core.entities.common.IntroduceEntity
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.common.ProfileEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity
import com.zaldebex.global.core.entities.home.MainProfileEntity

/**
 * The home profile mappers, written as app.annotation.MapperProcessor writes them: a null in a
 * field the model holds non-null throws, a missing list reads as empty; the residence entity
 * carries no timezone or weather, so those stay null.
 */
@Keep
fun MainProfileEntity.toMainProfileModel(): MainProfileModel =
    MainProfileModel(
        code = this.code!!,
        description = this.description ?: "",
        result = this.result?.toMainProfileMemberModel()
    )

/**
 * memNo, gender, nickName, age, memLang, residence and profile are required. name, hp (renamed
 * phoneNumber), activeStatus and statusDescription may be null. Media is never null in the model;
 * a member with no media gets an empty list.
 */
@Keep
fun MemberEntity.toMainProfileMemberModel(): MainProfileMemberModel =
    MainProfileMemberModel(
        memNo = this.memNo!!,
        gender = this.gender!!,
        nickName = this.nickName!!,
        name = this.name,
        age = this.age!!,
        phoneNumber = this.hp,
        activeStatus = this.activeStatus,
        statusDescription = this.statusDescription,
        memLang = this.memLang!!,
        residenceLocation = this.residenceLocation!!.toMainProfileResidenceLocationModel(),
        profile = this.profile!!.toMainProfileProfileModel(),
        media = this.media?.map { it.toMainMediaModel() } ?: emptyList()
    )

/**
 * Same field rules as the my-profile residence mapper, but it builds
 * MainProfileResidenceLocationModel. All six place fields must be present, or the call throws.
 */
@Keep
fun ResidenceLocationEntity.toMainProfileResidenceLocationModel(): MainProfileResidenceLocationModel =
    MainProfileResidenceLocationModel(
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
 * Four scalars are required: both introduce texts, introduceLanguage and distance. It then maps 21
 * elements through toMainProfileElementModel, while profileTopBadge passes through and may be
 * null. A null introduction list becomes empty, but every entry that is present must be fully
 * filled.
 */
@Keep
fun ProfileEntity.toMainProfileProfileModel(): MainProfileProfileModel =
    MainProfileProfileModel(
        introduceOriginal = this.introduceOriginal!!,
        introduceTranslate = this.introduceTranslate!!,
        introduceLanguage = this.introduceLanguage!!,
        distance = this.distance!!,
        ethnicity = this.ethnicity!!.toMainProfileElementModel(),
        height = this.height!!.toMainProfileElementModel(),
        relationship = this.relationship!!.toMainProfileElementModel(),
        bodyType = this.bodyType!!.toMainProfileElementModel(),
        birthPlace = this.birthPlace!!.toMainProfileElementModel(),
        personality = this.personality!!.toMainProfileElementModel(),
        language = this.language!!.toMainProfileElementModel(),
        smoke = this.smoke!!.toMainProfileElementModel(),
        drink = this.drink!!.toMainProfileElementModel(),
        religion = this.religion!!.toMainProfileElementModel(),
        starSign = this.starSign!!.toMainProfileElementModel(),
        job = this.job!!.toMainProfileElementModel(),
        sexuality = this.sexuality!!.toMainProfileElementModel(),
        education = this.education!!.toMainProfileElementModel(),
        child = this.child!!.toMainProfileElementModel(),
        childPlan = this.childPlan!!.toMainProfileElementModel(),
        health = this.health!!.toMainProfileElementModel(),
        healthFrequency = this.healthFrequency!!.toMainProfileElementModel(),
        healthIntensity = this.healthIntensity!!.toMainProfileElementModel(),
        interest = this.interest!!.toMainProfileElementModel(),
        favorFood = this.favorFood!!.toMainProfileElementModel(),
        profileTopBadge = this.profileTopBadge,
        introduces = this.introduces?.map { it.toMainProfileIntroduceModel() } ?: emptyList()
    )

/**
 * Only the two Yn flags and translatedKey are required. A null translatedValue or sameItems
 * becomes an empty list, while detail and selected stay null. The element's type is not set here;
 * it reads "" until setType is called on the model.
 */
@Keep
fun ElementEntity.toMainProfileElementModel(): MainProfileElementModel =
    MainProfileElementModel(
        isAlwaysVisibleYn = this.isAlwaysVisibleYn!!,
        translatedKey = this.translatedKey!!,
        translatedValue = this.translatedValue ?: emptyList(),
        sameItems = this.sameItems ?: emptyList(),
        isShowYn = this.isShowYn!!,
        detail = this.detail,
        selected = this.selected
    )

/**
 * Every field is required, so a single introduction with a missing prompt throws and fails the
 * whole profile mapping.
 */
@Keep
fun IntroduceEntity.toMainProfileIntroduceModel(): MainProfileIntroduceModel =
    MainProfileIntroduceModel(
        promptCode = this.promptCode!!,
        prompt = this.prompt!!,
        introduceNo = this.introduceNo!!,
        introduceOriginal = this.introduceOriginal!!,
        introduceTranslate = this.introduceTranslate!!,
        introduceLanguage = this.introduceLanguage!!
    )

/**
 * Like the my-profile media mapper but without blurUrl. id, url, type and orderNumber are
 * required; the rest may be null.
 */
@Keep
fun MediaEntity.toMainMediaModel(): MainMediaModel =
    MainMediaModel(
        id = this.id!!,
        url = this.url!!,
        thumbnailUrl = this.thumbnailUrl,
        type = this.type!!,
        representativeYn = this.representativeYn,
        orderNumber = this.orderNumber!!,
        promptCode = this.promptCode,
        prompt = this.prompt
    )

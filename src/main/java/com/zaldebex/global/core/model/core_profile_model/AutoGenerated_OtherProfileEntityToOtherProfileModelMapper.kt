/*
 * Converts the other-profile reply and its parts into the profile models, with one extension
 * function per entity type, and converts the three translation replies. toOtherProfileModel starts
 * the chain. The member goes through toOtherProfileMemberModel, which hands the residence, the
 * profile and each media item to their own mappers. The profile hands its twenty-one attribute
 * elements and its introductions on in turn. Each function reads only its receiver and builds a
 * new model, so they share no state and can be called in any order; @Keep holds them by name
 * through code shrinking.
 */
package com.zaldebex.global.core.model.core_profile_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.IntroduceEntity
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.common.ProfileEntity
import com.zaldebex.global.core.entities.profile.TranslateAboutMeEntity
import com.zaldebex.global.core.entities.profile_other.OtherProfileEntity
import com.zaldebex.global.core.entities.profile_other.TranslateContentEntity
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity
import com.zaldebex.global.common_model.user.ElementEntity
import com.zaldebex.global.common_model.user.ResidenceLocationEntity

/**
 * The other-profile and translation mappers, written as app.annotation.MapperProcessor writes
 * them: a null in a field the model holds non-null throws; the residence's timezone and weather
 * may be absent. The about-me translation is the same reply
 * as the content translation and maps to its model.
 */
@Keep
fun OtherProfileEntity.toOtherProfileModel(): OtherProfileModel =
    OtherProfileModel(
        code = this.code!!,
        description = this.description!!,
        result = this.result!!.toOtherProfileMemberModel()
    )

/**
 * Name, hp (stored as phoneNumber), activeStatus and statusDescription pass through as they are
 * and may be null, while every other field is required. Media maps item by item in its order, so
 * an empty list gives an empty list and a null list throws.
 */
@Keep
fun MemberEntity.toOtherProfileMemberModel(): OtherProfileMemberModel =
    OtherProfileMemberModel(
        memNo = this.memNo!!,
        gender = this.gender!!,
        nickName = this.nickName!!,
        name = this.name,
        age = this.age!!,
        phoneNumber = this.hp,
        activeStatus = this.activeStatus,
        statusDescription = this.statusDescription,
        memLang = this.memLang!!,
        residenceLocation = this.residenceLocation!!.toOtherProfileResidenceLocationModel(),
        profile = this.profile!!.toOtherProfileProfileModel(),
        media = this.media!!.map { it.toOtherProfileMediaModel() }
    )

/**
 * Weather is rebuilt field by field from id, icon and temperature into OtherProfileWeatherModel,
 * so a missing weather gives null instead of throwing.
 */
@Keep
fun ResidenceLocationEntity.toOtherProfileResidenceLocationModel(): OtherProfileResidenceLocationModel =
    OtherProfileResidenceLocationModel(
        country = this.country!!,
        countryCode = this.countryCode!!,
        location = this.location!!,
        locationCode = this.locationCode!!,
        continent = this.continent!!,
        continentDetail = this.continentDetail!!,
        timezone = this.timezone,
        weather = this.weather?.let { OtherProfileWeatherModel(it.id, it.icon, it.temperature) }
    )

/**
 * All twenty-one attribute elements go through toOtherProfileElementModel, so a single null
 * element throws for the whole profile; profileTopBadge alone may stay null. Introductions map in
 * order, each through toOtherProfileIntroduceModel.
 */
@Keep
fun ProfileEntity.toOtherProfileProfileModel(): OtherProfileProfileModel =
    OtherProfileProfileModel(
        introduceOriginal = this.introduceOriginal!!,
        introduceTranslate = this.introduceTranslate!!,
        introduceLanguage = this.introduceLanguage!!,
        distance = this.distance!!,
        ethnicity = this.ethnicity!!.toOtherProfileElementModel(),
        height = this.height!!.toOtherProfileElementModel(),
        relationship = this.relationship!!.toOtherProfileElementModel(),
        bodyType = this.bodyType!!.toOtherProfileElementModel(),
        birthPlace = this.birthPlace!!.toOtherProfileElementModel(),
        personality = this.personality!!.toOtherProfileElementModel(),
        language = this.language!!.toOtherProfileElementModel(),
        smoke = this.smoke!!.toOtherProfileElementModel(),
        drink = this.drink!!.toOtherProfileElementModel(),
        religion = this.religion!!.toOtherProfileElementModel(),
        starSign = this.starSign!!.toOtherProfileElementModel(),
        job = this.job!!.toOtherProfileElementModel(),
        sexuality = this.sexuality!!.toOtherProfileElementModel(),
        education = this.education!!.toOtherProfileElementModel(),
        child = this.child!!.toOtherProfileElementModel(),
        childPlan = this.childPlan!!.toOtherProfileElementModel(),
        health = this.health!!.toOtherProfileElementModel(),
        healthFrequency = this.healthFrequency!!.toOtherProfileElementModel(),
        healthIntensity = this.healthIntensity!!.toOtherProfileElementModel(),
        interest = this.interest!!.toOtherProfileElementModel(),
        favorFood = this.favorFood!!.toOtherProfileElementModel(),
        profileTopBadge = this.profileTopBadge,
        introduces = this.introduces!!.map { it.toOtherProfileIntroduceModel() }
    )

/**
 * isAlwaysVisibleYn, translatedKey, translatedValue, sameItems and isShowYn are required; detail
 * and selected are copied as given, null included.
 */
@Keep
fun ElementEntity.toOtherProfileElementModel(): OtherProfileElementModel =
    OtherProfileElementModel(
        isAlwaysVisibleYn = this.isAlwaysVisibleYn!!,
        translatedKey = this.translatedKey!!,
        translatedValue = this.translatedValue!!,
        sameItems = this.sameItems!!,
        isShowYn = this.isShowYn!!,
        detail = this.detail,
        selected = this.selected
    )

/**
 * Never throws: every field is copied as it is, nulls included, so an introduction missing its
 * prompt or its text still maps.
 */
@Keep
fun IntroduceEntity.toOtherProfileIntroduceModel(): OtherProfileIntroduceModel =
    OtherProfileIntroduceModel(
        promptCode = this.promptCode,
        prompt = this.prompt,
        introduceNo = this.introduceNo,
        introduceOriginal = this.introduceOriginal,
        introduceTranslate = this.introduceTranslate,
        introduceLanguage = this.introduceLanguage
    )

/**
 * id, url, type and orderNumber are required; thumbnail, representative flag, blur URL and prompt
 * fields may be null.
 */
@Keep
fun MediaEntity.toOtherProfileMediaModel(): OtherProfileMediaModel =
    OtherProfileMediaModel(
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

/**
 * code, result and description are all required, and the result text is copied unchanged.
 */
@Keep
fun TranslateContentEntity.toTranslateContentModel(): TranslateContentModel =
    TranslateContentModel(code = this.code!!, result = this.result!!, description = this.description!!)

/**
 * A null code, result or description throws here too.
 */
@Keep
fun TranslateAboutMeEntity.toTranslateAboutMeModel(): TranslateContentModel =
    TranslateContentModel(code = this.code!!, result = this.result!!, description = this.description!!)

/**
 * The nested result's transComment is lifted into TransCommentModel; a null result, transComment,
 * code or description throws.
 */
@Keep
fun TranslateLikeContsEntity.toTranslateLikeContsModel(): TranslateLikeContsModel =
    TranslateLikeContsModel(
        code = this.code!!,
        result = TransCommentModel(transComment = this.result!!.transComment!!),
        description = this.description!!
    )

/*
 * Converts a member entity into the map profile's models, handing the residence, the profile, its
 * twenty-one attribute elements, its introductions and its media to one mapper each. A null media
 * list becomes an empty list instead of throwing. Each function reads only its receiver and builds
 * a new model, so the order of calls does not matter.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.user.ElementEntity
import com.zaldebex.global.common_model.user.ResidenceLocationEntity
import com.zaldebex.global.core.entities.common.IntroduceEntity
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.common.ProfileEntity

/**
 * The map profile's member mappers (`v2/map/info`), in the form of the other-profile mappers: a
 * null in a field the model holds non-null throws; the residence carries no timezone or weather.
 */
fun MemberEntity.toProfileMemberModel(): ProfileMemberModel =
    ProfileMemberModel(
        memNo = memNo!!, gender = gender!!, nickName = nickName!!, name = name, age = age!!,
        phoneNumber = hp, activeStatus = activeStatus, statusDescription = statusDescription,
        memLang = memLang!!,
        residenceLocation = residenceLocation!!.toProfileResidenceLocationModel(),
        profile = profile!!.toProfileItemModel(),
        media = media.orEmpty().map { it.toProfileMediaModel() }
    )

/**
 * The six location fields are required; the last two arguments are always null, whatever the
 * entity holds.
 */
fun ResidenceLocationEntity.toProfileResidenceLocationModel(): ProfileResidenceLocationModel =
    ProfileResidenceLocationModel(country!!, countryCode!!, location!!, locationCode!!, continent!!, continentDetail!!, null, null)

/**
 * Arguments are positional, so their order must match ProfileItemModel's constructor. A null
 * introductions list gives an empty list, while a null attribute element throws.
 */
fun ProfileEntity.toProfileItemModel(): ProfileItemModel =
    ProfileItemModel(
        introduceOriginal!!, introduceTranslate!!, introduceLanguage!!, distance!!,
        ethnicity!!.toProfileElementModel(), height!!.toProfileElementModel(),
        relationship!!.toProfileElementModel(), bodyType!!.toProfileElementModel(),
        birthPlace!!.toProfileElementModel(), personality!!.toProfileElementModel(),
        language!!.toProfileElementModel(), smoke!!.toProfileElementModel(),
        drink!!.toProfileElementModel(), religion!!.toProfileElementModel(),
        starSign!!.toProfileElementModel(), job!!.toProfileElementModel(),
        sexuality!!.toProfileElementModel(), education!!.toProfileElementModel(),
        child!!.toProfileElementModel(), childPlan!!.toProfileElementModel(),
        health!!.toProfileElementModel(), healthFrequency!!.toProfileElementModel(),
        healthIntensity!!.toProfileElementModel(), interest!!.toProfileElementModel(),
        favorFood!!.toProfileElementModel(), profileTopBadge,
        introduces.orEmpty().map { it.toProfileIntroduceModel() }
    )

/**
 * Positional like the profile: the first five are required, and detail and selected may be null.
 */
fun ElementEntity.toProfileElementModel(): ProfileElementModel =
    ProfileElementModel(isAlwaysVisibleYn!!, translatedKey!!, translatedValue!!, sameItems!!, isShowYn!!, detail, selected)

/**
 * Stricter than toOtherProfileIntroduceModel: all six fields are required, so an introduction
 * without a prompt throws and fails the whole member mapping.
 */
fun IntroduceEntity.toProfileIntroduceModel(): ProfileIntroduceModel =
    ProfileIntroduceModel(introduceLanguage!!, introduceNo!!, introduceOriginal!!, introduceTranslate!!, prompt!!, promptCode!!)

/**
 * Passes no blur URL; id, url, type and orderNumber are required.
 */
fun MediaEntity.toProfileMediaModel(): ProfileMediaModel =
    ProfileMediaModel(id!!, url!!, thumbnailUrl, type!!, representativeYn, orderNumber!!, promptCode, prompt)

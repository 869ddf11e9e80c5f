/*
 * Turns edit-profile data into the profile.content models, using only top-level functions that
 * keep no state. buildMediaList merges a photo/video list with an optional voice recording into
 * one media list. The convert functions copy core edit-profile models field by field.
 * convertMember builds its residence location with convertResidenceLocation, its profile with
 * convertProfile and its media list with convertMedia. convertProfile in turn runs every profile
 * attribute through convertElement and each introduce entry through convertIntroduce.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileProfileModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileResidenceLocationModel
import profile.content.ProfileContentElement
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember
import profile.content.ProfileContentProfile
import profile.content.ProfileContentResidenceLocation
import profile.content.ProfileWeather

/*
 * 미디어/음성 데이터 구성 및 Core 프로필 도메인 모델을 [profile.content] 모델로 변환하는 매퍼 함수 모음.
 */

/**
 * 사진/영상 및 음성 데이터를 [ProfileContentMedia] 리스트로 변환.
 *
 * @param photoVideoList 사진/영상 데이터 리스트
 * @param voice 음성 데이터 (null 허용)
 * @return 통합된 미디어 리스트 (사진·영상 먼저, 음성 나중)
 */
fun buildMediaList(
    photoVideoList: List<PhotoVideoData>,
    voice: VoiceResponse?
): List<ProfileContentMedia> {
    // Position alone decides order and the representative flag. The first item gets
    // representativeYn "y" and each item gets orderNumber index + 1, so three items come out as
    // orders 1, 2 and 3 with only the first marked "y". id and promptCode are fixed at 0, and
    // blurUrl and prompt at "". An empty input list gives an empty list.
    val mediaList = photoVideoList.mapIndexed { index, item ->
        ProfileContentMedia(
            id = 0,
            url = item.imageUrl,
            thumbnailUrl = item.thumbnail,
            blurUrl = "",
            type = item.mediaType,
            representativeYn = if (index == 0) "y" else "n",
            orderNumber = index + 1,
            promptCode = 0,
            prompt = ""
        )
    }
    // A null voice becomes an empty list, so the result then holds only the photo/video entries.
    // fileInPath is used only when isValidString accepts it. Otherwise the response's url is used.
    val voiceList = voice?.let { vResponse ->
        val url = if (isValidString(vResponse.fileInPath)) vResponse.fileInPath!! else vResponse.url
        // The voice entry is never representative (representativeYn null) and has orderNumber 0.
        // Unlike the photo/video entries, it keeps the response's type, promptCode and prompt.
        listOf(
            ProfileContentMedia(
                id = 0,
                url = url,
                thumbnailUrl = "",
                blurUrl = "",
                type = vResponse.type,
                representativeYn = null,
                orderNumber = 0,
                promptCode = vResponse.promptCode,
                prompt = vResponse.prompt
            )
        )
    } ?: emptyList()
    // Photo/video entries always come before the voice entry. For example, two photos plus a voice
    // give three items with orderNumbers 1, 2 and 0.
    return mediaList + voiceList
}

/**
 * [MyProfileElementModel]을 [ProfileContentElement]로 변환.
 */
fun convertElement(data: MyProfileElementModel) = ProfileContentElement(
    isAlwaysVisibleYn = data.isAlwaysVisibleYn,
    translatedKey = data.translatedKey,
    translatedValue = data.translatedValue,
    sameItems = data.sameItems,
    isShowYn = data.isShowYn
)

/**
 * [MyProfileIntroduceModel]을 [ProfileContentIntroduces]로 변환.
 */
fun convertIntroduce(data: MyProfileIntroduceModel) = ProfileContentIntroduces(
    promptCode = data.promptCode,
    prompt = data.prompt,
    introduceNo = data.introduceNo,
    introduceOriginal = data.introduceOriginal,
    introduceTranslate = data.introduceTranslate,
    introduceLanguage = data.introduceLanguage
)

/**
 * [MyProfileMediaModel]을 [ProfileContentMedia]로 변환.
 */
fun convertMedia(data: MyProfileMediaModel) = ProfileContentMedia(
    id = data.id,
    url = data.url,
    thumbnailUrl = data.thumbnailUrl,
    blurUrl = data.blurUrl,
    type = data.type,
    representativeYn = data.representativeYn,
    orderNumber = data.orderNumber,
    promptCode = data.promptCode,
    prompt = data.prompt
)

/**
 * [MyProfileMemberModel]을 [ProfileContentMember]로 변환.
 */
fun convertMember(data: MyProfileMemberModel) = ProfileContentMember(
    memNo = data.memNo,
    gender = data.gender,
    nickName = data.nickName,
    age = data.age,
    null,
    null,
    residenceLocation = convertResidenceLocation(data.residenceLocation),
    profile = convertProfile(data.profile),
    media = data.media.map { convertMedia(it) }
)

/**
 * [MyProfileProfileModel]을 [ProfileContentProfile]로 변환.
 */
fun convertProfile(data: MyProfileProfileModel) = ProfileContentProfile(
    introduceOriginal = data.introduceOriginal,
    introduceTranslate = data.introduceTranslate,
    "",
    ethnicity = convertElement(data.ethnicity),
    height = convertElement(data.height),
    relationship = convertElement(data.relationship),
    bodyType = convertElement(data.bodyType),
    birthPlace = convertElement(data.birthPlace),
    personality = convertElement(data.personality),
    language = convertElement(data.language),
    smoke = convertElement(data.smoke),
    drink = convertElement(data.drink),
    religion = convertElement(data.religion),
    starSign = convertElement(data.starSign),
    job = convertElement(data.job),
    sexuality = convertElement(data.sexuality),
    education = convertElement(data.education),
    child = convertElement(data.child),
    childPlan = convertElement(data.childPlan),
    health = convertElement(data.health),
    healthFrequency = convertElement(data.healthFrequency),
    healthIntensity = convertElement(data.healthIntensity),
    interest = convertElement(data.interest),
    favorFood = convertElement(data.favorFood),
    introduces = data.introduces.map { convertIntroduce(it) }
)

/**
 * [MyProfileResidenceLocationModel]을 [ProfileContentResidenceLocation]으로 변환.
 */
fun convertResidenceLocation(data: MyProfileResidenceLocationModel): ProfileContentResidenceLocation {
    // A ProfileWeather is always built, even when data.weather is null. In that case the safe
    // calls leave its id, icon and temperature all null instead of leaving weather itself null.
    return ProfileContentResidenceLocation(
        country = data.country,
        countryCode = data.countryCode,
        location = data.location,
        locationCode = data.locationCode,
        continent = data.continent,
        continentDetail = data.continentDetail,
        timezone = data.timezone,
        weather = ProfileWeather(
            id = data.weather?.id,
            icon = data.weather?.icon,
            temperature = data.weather?.temperature
        )
    )
}

/*
 * Bundles everything shown for one profile into a single immutable value: status, visibility
 * flags, original and translated member info, translated introduction, spouse info and media.
 */
package com.zaldebex.global.common_model.profile

import com.zaldebex.global.common_model.UserInfoData

data class ProfileTotalData(
    val status:Int         = 0,
    val isOpen:Boolean = true,
    val hasOriginData:Boolean = false,
    val hasTranslatedData:Boolean = false,
    val profileInfo:UserInfoData,
    val originalMemInfoData:MemInfo,
    val translatedMemInfoData:MemInfo,
    val translatedIntroductionData:TranslatedIntroductionData,
    val spouseInfo:SpouseInfo,
    val photoList: List<ProfilePhotoData> = emptyList(),
    val videoList: List<ProfileVideoData> = emptyList(),
)

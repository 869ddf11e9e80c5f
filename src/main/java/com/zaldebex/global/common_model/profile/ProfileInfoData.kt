package com.zaldebex.global.common_model.profile

import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.UserInfoData

/**
 * The "data" of a profile reply: the member's summary, details, spouse info and media lists.
 */
data class ProfileInfoData(
    @SerializedName("profileInfo") val profileInfo: UserInfoData,
    @SerializedName("memInfo") val memInfo: MemInfo = MemInfo(),
    @SerializedName("spouseInfo") val spouseInfo: SpouseInfo = SpouseInfo(),
    @SerializedName("photoList") val photoList: List<ProfilePhotoData> = emptyList(),
    @SerializedName("videoList") val videoList: List<ProfileVideoData> = emptyList()
)

package com.zaldebex.global.common_model

/**
 * 화면별 광고 단위 정보
 */
data class AdmobUnitData(
    val mainListNativeId: AdUnitData = AdUnitData(),
    val profileOpenRewardId: AdUnitData = AdUnitData(),
    val profilePhotoViewerNativeId: AdUnitData = AdUnitData(),
    val profileSwipeNativeId: AdUnitData = AdUnitData(),

    val messageHistoryBannerId: AdUnitData = AdUnitData(),
    val messageHistoryNativeId: AdUnitData = AdUnitData(),
    val viewHistoryBannerId: AdUnitData = AdUnitData(),
    val viewHistoryNativeId: AdUnitData = AdUnitData(),
    val lorriTroBannerId: AdUnitData = AdUnitData(),
    val lorriTroNativeId: AdUnitData = AdUnitData(),
    val videoChatHistoryBannerId: AdUnitData = AdUnitData(),
    val videoChatHistoryNativeId: AdUnitData = AdUnitData(),
    val locationServiceBanner: AdUnitData = AdUnitData(),
    val mainSwipeNative: AdUnitData = AdUnitData(),
    val endingPopupBanner: AdUnitData = AdUnitData(),
    val sendMessageReward: AdUnitData = AdUnitData(),
    val sendConcernReward: AdUnitData = AdUnitData(),
    val requestVideoChatReward: AdUnitData = AdUnitData(),
    val receiveMessageOpenFront: AdUnitData = AdUnitData(),
    val mainListFilterReward: AdUnitData = AdUnitData(),
    val profileViewCenterBanner : AdUnitData = AdUnitData(),
    val mainFloatingMenuBanner : AdUnitData = AdUnitData(),
    val mainTopMenuBanner : AdUnitData = AdUnitData(),
)

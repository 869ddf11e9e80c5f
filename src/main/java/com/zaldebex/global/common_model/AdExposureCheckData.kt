/*
 * Bundles one AdUnitData per named ad placement into a single read-only value that callers pass
 * around whole.
 */
package com.zaldebex.global.common_model

/**
 * All 23 properties are non-null vals without defaults, so every placement must be supplied at
 * construction; changing one means copy(name = ...), and equality compares all of them.
 */
data class AdExposureCheckData(
    val mainListNative: AdUnitData,
    val profileOpenReward: AdUnitData,
    val profilePhotoViewerNative: AdUnitData,
    val profileSwipeNative: AdUnitData,
    val messageHistoryBanner: AdUnitData,
    val messageHistoryNative: AdUnitData,
    val viewHistoryBanner: AdUnitData,
    val viewHistoryNative: AdUnitData,
    val lorriTroBanner: AdUnitData,
    val lorriTroNative: AdUnitData,
    val videoChatHistoryBanner: AdUnitData,
    val videoChatHistoryNative: AdUnitData,
    val locationServiceBanner: AdUnitData,
    val mainSwipeNative: AdUnitData,
    val endingPopupBanner: AdUnitData,
    val sendMessageReward: AdUnitData,
    val sendConcernReward: AdUnitData,
    val requestVideoChatReward: AdUnitData,
    val receiveMessageOpenFront: AdUnitData,
    val mainListFilterReward: AdUnitData,
    val profileViewCenterBanner: AdUnitData,
    val mainFloatingMenuBanner: AdUnitData,
    val mainTopMenuBanner: AdUnitData
)

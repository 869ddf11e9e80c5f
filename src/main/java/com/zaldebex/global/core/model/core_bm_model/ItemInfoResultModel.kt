package com.zaldebex.global.core.model.core_bm_model

/**
 * Subscription, amber and boost state together, as ItemStateHolder keeps them.
 */
data class ItemInfoResultModel(
    val subscribeInfo: SubscribeInfoModel,
    val amberInfo: AmberInfoModel,
    val boostInfo: BoostInfoModel
)

package com.zaldebex.global.feature_map.profile

/** Whether each like confirm dialog asks before sending; null asks, as the screens read it with `?: true`. */
data class ConfirmSetting(
    val showConfirm: Boolean? = null,
    val showLikeConfirm: Boolean? = null,
    val showInsLikeConfirm: Boolean? = null,
    val showMediaLikeConfirm: Boolean? = null
)

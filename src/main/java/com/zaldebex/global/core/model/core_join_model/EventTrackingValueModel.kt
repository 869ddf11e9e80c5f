package com.zaldebex.global.core.model.core_join_model

/**
 * The value of a tracking event the server asks the app to send.
 */
data class EventTrackingValueModel(
    val value: String?
)

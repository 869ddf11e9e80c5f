/*
 * Bundles an Int image value with title and content strings, and all three must be supplied.
 */
package com.zaldebex.global.common_model.history

data class SubscribeDialogData(
    val subscribeImage: Int,
    val subscribeTitle: String,
    val subscribeContent: String
)

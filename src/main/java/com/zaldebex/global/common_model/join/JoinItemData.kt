/*
 * Pairs an id with an item string; both default to empty.
 */
package com.zaldebex.global.common_model.join

data class JoinItemData(
    val id: String = "",
    val item: String = "",
)

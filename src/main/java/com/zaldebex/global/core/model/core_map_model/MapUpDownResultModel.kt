/*
 * Result of an up-down call: an integer result code and a matchSlct string.
 */
package com.zaldebex.global.core.model.core_map_model

data class MapUpDownResultModel(
    val resultCode: Int,
    val matchSlct: String
)

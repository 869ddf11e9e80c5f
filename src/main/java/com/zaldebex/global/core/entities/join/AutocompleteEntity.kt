/*
 * Wraps the list of matches in the usual code and description envelope.
 */
package com.zaldebex.global.core.entities.join

/**
 * The answer of placeAutocomplete: the places whose names match the searched text.
 */
data class AutocompleteEntity(
    val code: String? = null,
    val description: String? = null,
    val result: List<AutocompleteItemEntity>? = null
)

/**
 * Each match pairs a place id with its name; either may be null.
 */
data class AutocompleteItemEntity(
    val placeId: String? = null,
    val placeName: String? = null
)

/*
 * Holds recommended words and defaults to an empty list when none are given.
 */
package com.zaldebex.global.common_model.message

data class RecommendWordListData(
    val wordsList : List<String> = emptyList()
)

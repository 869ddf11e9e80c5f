/*
 * Flags which of four profile sections changed and combines them into one summary flag.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.Stable

/**
 * 변경(수정)된 내역이 있는지 체크하는 content 객체
 */
@Stable
data class ModifiedContent(
    val photoContent: Boolean = false,
    val introductionContent: Boolean = false,
    val myInfoContent: Boolean = false,
    val voiceContent: Boolean = false,
) {
    /**
     * This is computed once at construction, and copy() computes it again.
     */
    val hasAnyContent: Boolean = photoContent || introductionContent || myInfoContent || voiceContent
}

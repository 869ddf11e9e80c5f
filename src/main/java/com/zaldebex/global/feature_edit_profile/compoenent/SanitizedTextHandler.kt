/*
 * Cleans typed search text before storing it in searchTextState.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.collapseWhitespace

class SanitizedTextHandler(
    private val searchTextState: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(raw: String) {
        // 문자와 공백 외의 문자 제거
        val p = Regex("[^\\s\\p{L}]*")
        // For example, " Seoul, 2nd st! " loses the comma, the digit and the "!" and becomes
        // "Seoul nd st" after trim.
        val cleaned = p.replace(raw, "").trim().toString()
        searchTextState.value = collapseWhitespace(cleaned)
    }
}

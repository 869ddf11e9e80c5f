package com.zaldebex.global.common_util.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * EditText 관련 확장 함수 모음입니다.
 * 텍스트 변경 후 호출되는 콜백을 간편하게 등록합니다.
 */

/**
 * EditText 의 텍스트 변경 콜백을 람다로 간편하게 등록합니다.
 * afterTextChanged 만 구현되며, before/on TextChanged 는 no-op 입니다.
 *
 * @param callback 텍스트 변경 후 호출 콜백 (현재 Editable)
 */
fun EditText.addAfterTextChangedListener(callback: (Editable?) -> Unit) {
    // Each call adds a new watcher without removing earlier ones, so calling it twice runs both
    // callbacks.
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The callback also fires on programmatic setText, not only on typing.
            callback(s)
        }
    })
}

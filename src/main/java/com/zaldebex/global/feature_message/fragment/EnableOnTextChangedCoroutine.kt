package com.zaldebex.global.feature_message.fragment

import android.text.Editable
import app.binding.MessageFragmentBinding

/**
 * 입력 텍스트 변경 시 전송 버튼 활성화 갱신.
 *
 * sendButton이 선택 상태가 아니고, 공백을 제거한 텍스트가 비어 있지 않을 때 활성화한다.
 * The submit button is the room binding's sendButton (MessageFragment starts this on each change of messageInput).
 */
internal fun onTextChanged(binding: MessageFragmentBinding, editable: Editable?) {
    // Whitespace-only input counts as empty; a null editable gives false.
    val hasText = editable?.trim()?.isNotEmpty() == true
    // While sendButton is selected the submit button stays disabled even with text.
    binding.sendButton.isEnabled = !binding.sendButton.isSelected && hasText
}

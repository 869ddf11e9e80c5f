package com.zaldebex.global.feature_message.fragment

/**
 * 입력 텍스트가 비어 있지 않으면 뷰모델로 전송한다.
 */
internal fun submitText(fragment: MessageFragment, msgTxt: String) {
    // Only an exactly empty string is skipped; whitespace-only text is still sent.
    if (msgTxt.isEmpty()) return
    // The text goes through the room's send check (energy, reward, charge) before it is sent.
    fragment.sendText(msgTxt)
}

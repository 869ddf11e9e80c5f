package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

/**
 * Bundle 결과 수신 시 메시지 목록 새로고침.
 *
 * 콜백 시그니처: Bundle → Unit 단일 인자.
 */
internal class BundleRefreshCallback(
    private val fragment: MessageFragment
) : (Bundle?) -> Unit {
    /**
     * Delegates so the callback signature stays a single Bundle argument as required by the dialog
     * API.
     */
    override fun invoke(p1: Bundle?) {
        onBundleResult(p1)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBundleResult(bundle: Bundle?) {
        // The bundle contents are ignored; any result, including null, triggers a full list
        // refresh.
        MessageFragment.viewModel(fragment).refreshList()
        return
    }
}

/*
 * Adapts goManageAccount into a no-argument callback that calls it on the held activity on every
 * invocation.
 */
package com.zaldebex.global.ui.main.profile

/**
 * goManageAccount 함수 참조 — [ProfileV2Activity.goManageAccount] 위임.
 */
internal class ManageAccountRef(
    private val receiver: ProfileV2Activity,
) : () -> Unit {
    override fun invoke() {
        receiver.goManageAccount()
    }
}

package com.zaldebex.global.feature_message.fragment

/**
 * 아무 동작도 하지 않는 콜백.
 */
internal object EmptyClickAction : () -> Unit {
    /**
     * Stateless singleton, so one shared instance serves every place that needs a no-op callback.
     */
    override fun invoke() {
    }
}

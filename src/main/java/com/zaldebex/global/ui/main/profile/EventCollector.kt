package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.util.eventbus.CommonEvent

/** [EventMapFlow] 의 각 [CommonEvent.UserViolation] 를 액티비티의 [ProfileV2Activity.handleViolation] 으로 전달. */
internal class EventCollector(
    private val activity: ProfileV2Activity,
) : suspend (CommonEvent.UserViolation) -> Unit {
    /**
     * Runs once per violation event, suspending the flow until handleViolation returns.
     */
    override suspend fun invoke(event: CommonEvent.UserViolation) {
        activity.handleViolation(event)
    }
}

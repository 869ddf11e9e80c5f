/*
 * Shows the activity's invalid-profile head-up once per such event; the event's own fields are
 * never read.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent

class HeadUpEventCollector(private val activity: MainActivity) {
    suspend fun handleEvent(event: CommonEvent.ShowInvalidProfileHeadUp) {
        activity.showInvalidProfileHeadUp()
    }
}

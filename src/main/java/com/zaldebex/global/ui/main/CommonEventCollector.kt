/*
 * Sends search-filter events to the view model's sendAppShare and shows violations as text in a
 * notice dialog with an empty callback; other events are ignored.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent

class CommonEventCollector(private val activity: MainActivity) {
    suspend fun handleEvent(event: CommonEvent) {
        when (event) {
            is CommonEvent.SearchFilter -> {
                activity.mainViewModel.sendAppShare(event.minAge, event.memSex, event.selectType, event.maxAge)
            }
            is CommonEvent.Violations -> {
                activity.showNoticeDialog(event.violation.map { it.toString() }) {}
            }

            else -> {

            }
        }
    }
}

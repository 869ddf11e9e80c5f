/*
 * Acts as a flow collector that writes each emitted badge-update value, null included, to the
 * debug log.
 */
package com.zaldebex.global.feature_profile_compose

import app.core.context.AppLogger
import com.zaldebex.global.core.entities.profile_other.BadgeUpdEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BadgeUpdateLogger(private val scope: CoroutineScope) : FlowCollector<BadgeUpdEntity?> {

    private fun logBadgeUpdate(value: BadgeUpdEntity?) {
        // The tag is CoroutineScope's simple name, not this class's.
        AppLogger.debug(
            msg = "updBdgUseCase invoked $value",
            tag = CoroutineScope::class.java.simpleName
        )
    }

    override suspend fun emit(value: BadgeUpdEntity?) {
        logBadgeUpdate(value)
    }
}

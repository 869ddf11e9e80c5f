/*
 * Sends a CheckAlbumPermission event carrying the number of selected items.
 */
package com.zaldebex.global.feature_join

import ii.FlowScope
import ii.sendEvent

internal suspend fun FlowScope<JoinEvent>.checkAlbumPermission(selectSize: Int) {
  sendEvent(JoinEvent.CheckAlbumPermission(selectSize))
}

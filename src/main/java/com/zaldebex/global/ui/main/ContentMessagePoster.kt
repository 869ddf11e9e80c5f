/*
 * Posts one EventBus event per call: the message contents as TextContent when dismissible, and
 * otherwise a Reload action.
 */
package com.zaldebex.global.ui.main

import app.core.events.EventBus
import app.core.events.ScreenAction
import app.core.events.ScreenState

class ContentMessagePoster(
    private val message: ScreenAction.ContentMessage
) {

    fun post() {
        if (message.dismissible) {
            EventBus.post(ScreenState.TextContent(message.contents))
        } else {
            EventBus.post(ScreenAction.Reload)
        }
    }
}

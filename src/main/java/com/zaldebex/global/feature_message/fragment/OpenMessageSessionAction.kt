/*
 * On invoke, asks the fragment's base activity to open a WebPageScreen at the URL from
 * AppConfig.getMessageUrl().
 */
package com.zaldebex.global.feature_message.fragment

import app.core.context.AppConfig
import app.core.events.ScreenAction

internal class OpenMessageSessionAction(private val fragment: MessageListFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.baseActivity(fragment)
        .startActivityEvent(
            ScreenAction.WebPageScreen(AppConfig.getMessageUrl())
        )
  }
}

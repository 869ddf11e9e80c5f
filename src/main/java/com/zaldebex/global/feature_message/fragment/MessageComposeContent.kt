/*
 * Shows NoProfileEmptyScreen, recomposing as AppConfig.isListVisible() changes while the lifecycle
 * is active, and opens the message web page through OpenMessageSessionAction on click.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.context.AppConfig
import app.ui.empty.NoProfileEmptyScreen

@Composable
internal fun MessageComposeContent(fragment: MessageListFragment) {
  NoProfileEmptyScreen(
      hasProfile = AppConfig.isListVisible().collectAsStateWithLifecycle().value,
      onClick = OpenMessageSessionAction(fragment)
  )
}

/*
 * Acts on a parameter map once a Boolean result arrives. False only moves to the home tab, while
 * true reads the integer "type" and picks one screen action for it. Message types switch
 * navigation to Message before opening a chat room with ptrNo and ptrNick. The other types open a
 * web view, the video tab, a profile swipe, a home refresh or the Like navigation, or just enable
 * push.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.getInt
import com.zaldebex.global.common_util.extension.getString
import app.config.ErrorCodes
import app.core.context.AppConfig
import app.core.events.ScreenAction

class MapActionHandler(
    private val params: Map<String, Any>,
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(update: Boolean) {
        if (update) {
            val type = params.getInt("type")
            // Branches are tried in order, so a type in ErrorCodes.shortCodes takes the first
            // branch even if it also equals a number below; a type that matches nothing does
            // nothing.
            when {
                ErrorCodes.shortCodes.contains(type) -> {
                    activity.navigationViewModel.setNavigationType(
                        NavigationType.Message
                    )
                    activity.openMessageRoom(
                        params.getInt("ptrNo"),
                        params.getString("ptrNick")
                    )
                }
                type == 7 -> {
                    activity.openWebViewForResult(AppConfig.config.getWebUrl())
                }
                type == 9 -> {
                    // The tab switch happens before handleVideoPush, which receives the whole
                    // parameter map.
                    activity.moveToTab("video")
                    activity.handleVideoPush(params)
                }
                type == 12 -> {
                    activity.startActivityEvent(
                        ScreenAction.ProfileSwipe(
                            params.getString("ptrNo")
                        )
                    )
                }
                type == 13 -> AppConfig.pushEnabled = true
                type == 15 -> {
                    activity.moveToTab("home")
                    activity.mainViewModel.setRefreshHome(true)
                }
                type == 16 -> activity.navigationViewModel.setNavigationType(
                    NavigationType.Like
                )
                type == 17 -> {
                    activity.navigationViewModel.setNavigationType(
                        NavigationType.Message
                    )
                    activity.openMessageRoom(
                        params.getInt("ptrNo"),
                        params.getString("ptrNick")
                    )
                }
            }
        } else activity.moveToTab("home")
    }
}

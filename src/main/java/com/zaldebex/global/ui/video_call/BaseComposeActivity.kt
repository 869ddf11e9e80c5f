/*
 * Base for Compose-only screens that carries one injected field, the socket session.
 */
package com.zaldebex.global.ui.video_call

import androidx.fragment.app.FragmentActivity
import app.socket.MainSocketSession
import javax.inject.Inject

/**
 * A screen drawn with Compose alone, on a FragmentActivity, as the dialogs its content shows
 * (BaseDialog) need. AppComponents hands it the app's main socket session, as it does every screen.
 */
abstract class BaseComposeActivity : FragmentActivity() {

    /**
     * Being lateinit, reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainSocketSession: MainSocketSession
}

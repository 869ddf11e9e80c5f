package com.zaldebex.global.ui.video_call

import androidx.activity.ComponentActivity
import app.socket.MainSocketSession
import javax.inject.Inject

/**
 * A screen drawn with Compose alone. AppComponents hands it the app's main socket session, as it
 * does every screen.
 */
abstract class BaseComposeActivity : ComponentActivity() {

    @Inject
    lateinit var mainSocketSession: MainSocketSession
}

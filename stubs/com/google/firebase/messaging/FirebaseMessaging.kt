// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a push service that is not
// rebuilt. This device has no push token; no message arrives unless a test hands one to the service.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task

class RemoteMessage(val data: Map<String, String>)

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = Task.forException(java.io.IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}

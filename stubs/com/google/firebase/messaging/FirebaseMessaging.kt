// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a push service that is not
// rebuilt. This installation gets a token of its own, made once and kept in the app's files; a message
// sent to that token through `deliver` (by the backend replacement, a test or the launcher) reaches the
// manifest's messaging service as onMessageReceived, and the first token made reaches it as onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.UUID

/** A push message's data payload; it travels in an Intent as the real one does. */
class RemoteMessage(val data: Map<String, String>) : Parcelable {
    override fun describeContents() = 0
    /**
     * Only the data map travels in this stub, while Firebase's message also carries the sender,
     * message id and notification.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeBundle(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteMessage> {
            override fun createFromParcel(source: Parcel): RemoteMessage {
                val bundle = source.readBundle(RemoteMessage::class.java.classLoader) ?: Bundle()
                return RemoteMessage(bundle.keySet().associateWith { bundle.getString(it).orEmpty() })
            }
            override fun newArray(size: Int) = arrayOfNulls<RemoteMessage>(size)
        }
    }
}

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null

    /** Runs [call] on a fresh instance of the service, as the platform would start it for one event. */
    internal fun runWith(context: Context, call: FirebaseMessagingService.() -> Unit) {
        attachBaseContext(context)
        onCreate()
        call()
        onDestroy()
    }
}

class FirebaseMessaging private constructor() {
    /** Fails as when Play services is missing until FirebaseApp.initializeApp has run. */
    val token: Task<String>
        get() = FirebaseApp.getInstance()?.let { Task.forResult(tokenOf(it.applicationContext)) }
            ?: Task.forException(java.io.IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private const val ACTION = "com.google.firebase.MESSAGING_EVENT"
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance

        private fun tokenOf(context: Context): String = synchronized(this) {
            val file = File(context.filesDir, "fcm_token")
            if (file.exists()) return file.readText()
            val token = UUID.randomUUID().toString()
            file.writeText(token)
            dispatch(context) { onNewToken(token) }
            token
        }

        /**
         * Delivers [data] sent to [token]: false when the token is not this installation's, else the
         * manifest's messaging service receives it on the main thread.
         */
        @JvmStatic fun deliver(token: String, data: Map<String, String>): Boolean {
            val context = FirebaseApp.getInstance()?.applicationContext ?: return false
            if (token != tokenOf(context)) return false
            dispatch(context) { onMessageReceived(RemoteMessage(data)) }
            return true
        }

        private fun dispatch(context: Context, call: FirebaseMessagingService.() -> Unit) {
            val found = context.packageManager.queryIntentServices(Intent(ACTION).setPackage(context.packageName), 0)
            val name = found.firstOrNull()?.serviceInfo?.name ?: return
            // A service the manifest names but the build does not hold receives nothing.
            val service = runCatching { Class.forName(name) }.getOrNull() ?: return
            // In this stub the callback runs on the main thread, whereas Firebase Messaging calls
            // the service from a background thread.
            Handler(Looper.getMainLooper()).post {
                (service.getDeclaredConstructor().newInstance() as FirebaseMessagingService).runWith(context, call)
            }
        }
    }
}

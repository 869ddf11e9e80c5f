// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a push service that is not
// rebuilt. This device has no push token; no message arrives unless a test hands one to the service.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.IBinder
import com.google.android.gms.tasks.Task

/** A push message's data payload; it travels in an Intent as the real one does. */
class RemoteMessage(val data: Map<String, String>) : Parcelable {
    override fun describeContents() = 0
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
}

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = Task.forException(java.io.IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}

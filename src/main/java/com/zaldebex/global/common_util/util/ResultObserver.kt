/*
 * Starts an activity for a result and hands that result to a callback supplied by the caller. The
 * launchers exist only after onCreate registers them with the activity's ActivityResultRegistry. A
 * launch requested before that point is held and fired at the end of onCreate, so this observer
 * has to be attached to the lifecycle of the activity passed in as context.
 */
package com.zaldebex.global.common_util.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.context.CreateDocumentContract

class ResultObserver(
    private val context: Context
) : DefaultLifecycleObserver {
    private lateinit var getIntentContent: ActivityResultLauncher<Intent>
    private lateinit var getDocumentUri: ActivityResultLauncher<Array<String>>
    private var intentCallback: ((ActivityResult) -> Unit)? = null
    private var documentCallback: ((Uri?) -> Unit)? = null

    /**
     * Only the latest callback is kept and it is read when a result arrives, so a result from an
     * earlier launch goes to the newer callback.
     */
    fun launchIntent(intent: Intent, callback: (ActivityResult) -> Unit) {
        val isReady = this@ResultObserver::getIntentContent.isInitialized
        intentCallback = callback
        if (isReady) {
            getIntentContent.launch(intent)
        } else {
            // At most one intent is queued, and a later call made before onCreate replaces it.
            pendingIntent = intent
        }
    }

    private var pendingIntent: Intent? = null
    private var pendingDocumentNames: Array<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Throws ClassCastException unless the context is a ComponentActivity.
        val componentActivity = context as ComponentActivity
        val registry = componentActivity.activityResultRegistry

        // Registering with the owner ties this launcher to its lifecycle. Registration has to
        // happen before the owner reaches STARTED, and onCreate runs early enough for that.
        getIntentContent = registry.register(
            "intentKey",
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) {
            intentCallback?.invoke(it)
        }

        getDocumentUri = registry.register(
            "createDocumentKey",
            CreateDocumentContract()
        ) {
            documentCallback?.invoke(it)
        }

        pendingIntent?.let {
            getIntentContent.launch(it)
            pendingIntent = null
        }

        pendingDocumentNames?.let {
            getDocumentUri.launch(it)
            pendingDocumentNames = null
        }
    }
}

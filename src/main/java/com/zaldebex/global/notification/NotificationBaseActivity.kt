/*
 * Hooks field injection onto the activity's context-available event, so it runs inside
 * super.onCreate, before a subclass's own onCreate code.
 */
package com.zaldebex.global.notification

import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityC
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * NotificationActivity's Hilt base: once its context is available the
 * activity component injects its fields (AppComponents declares injectNotificationActivity).
 */
abstract class NotificationBaseActivity : AppCompatActivity() {

    init {
        // The cast to NotificationActivity throws if any other class extends this base.
        addOnContextAvailableListener {
            (ActivityComponentManager(this).generatedComponent() as ActivityC).injectNotificationActivity(this as NotificationActivity)
        }
    }
}

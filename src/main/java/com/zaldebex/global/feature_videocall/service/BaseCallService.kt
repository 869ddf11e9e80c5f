/*
 * Injects VideoCallService through the app's singleton and service components before
 * Service.onCreate runs, and returns no binder.
 */
package com.zaldebex.global.feature_videocall.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.di.ServiceC
import app.di.SingletonC
import injection.ComponentHolder

/**
 * Base of VideoCallService as Hilt generates it: when created, the service is injected through the
 * application's service component. The service is started, never bound.
 */
abstract class BaseCallService : Service() {
    private var injected = false

    override fun onCreate() {
        // The flag limits injection to the first onCreate of this instance; the casts throw
        // ClassCastException if the application is not a ComponentHolder or the subclass is not
        // VideoCallService.
        if (!injected) {
            injected = true
            val singleton = (application as ComponentHolder).generatedComponent() as SingletonC
            (singleton.serviceComponentBuilder().service(this).build() as ServiceC).injectVideoCallService(this as VideoCallService)
        }
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

/*
 * Injects the messaging service's fields in onCreate by building a service component from the
 * application's singleton component, then lets the Firebase base class start.
 */
package com.zaldebex.global.notification

import app.di.ServiceC
import app.di.SingletonC
import com.google.firebase.messaging.FirebaseMessagingService
import injection.ComponentHolder

/**
 * FCMService's Hilt base (Hilt puts it under an @AndroidEntryPoint
 * service): when the service is created, the application's service component injects its fields.
 */
abstract class FCMServiceBase : FirebaseMessagingService() {

    override fun onCreate() {
        // The application context must implement ComponentHolder with a SingletonC component, or
        // this cast throws when the service starts.
        val singleton = (applicationContext as ComponentHolder).generatedComponent() as SingletonC
        (singleton.serviceComponentBuilder().service(this).build() as ServiceC).injectFCMService(this as FCMService)
        // Called after injection so the fields are already set while the base class's setup runs.
        super.onCreate()
    }
}

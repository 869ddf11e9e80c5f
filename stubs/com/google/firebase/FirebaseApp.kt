// Stand-in for Firebase (com.google.firebase): a host service that is not rebuilt.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null
        /**
         * In this stub getInstance gives null until this runs, where Firebase throws
         * IllegalStateException.
         */
        @JvmStatic fun initializeApp(context: Context): FirebaseApp? = FirebaseApp(context.applicationContext ?: context).also { app = it }
        /** The app made by initializeApp; null before it has run. */
        @JvmStatic fun getInstance(): FirebaseApp? = app
    }
}

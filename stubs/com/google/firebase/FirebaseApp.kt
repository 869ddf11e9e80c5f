// Stand-in for Firebase (com.google.firebase): a host service that is not rebuilt.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null
        @JvmStatic fun initializeApp(context: Context): FirebaseApp? = FirebaseApp(context.applicationContext ?: context).also { app = it }
    }
}

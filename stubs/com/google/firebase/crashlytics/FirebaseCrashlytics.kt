// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): custom keys are kept in memory, sent nowhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val keys = HashMap<String, Any>()
    /**
     * Only String and Boolean keys here, while Crashlytics also takes numeric values.
     */
    fun setCustomKey(key: String, value: String) { keys[key] = value }
    fun setCustomKey(key: String, value: Boolean) { keys[key] = value }

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance() = instance
    }
}

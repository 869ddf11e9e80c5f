// Stand-in for Firebase Analytics' Kotlin extensions (com.google.firebase.analytics.ktx).
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance

class ParametersBuilder {
    val bundle = Bundle()
    /**
     * Only String values here, while Firebase's builder also takes Long, Double and Bundle values.
     */
    fun param(key: String, value: String) = bundle.putString(key, value)
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)

// Stand-in for the Facebook SDK's FeatureManager (com.facebook.internal): the features are switched
// by the SDK's server config, which can't be had here, so each stays on unless a test's own call
// switches it off (disabled).
package com.facebook.internal

object FeatureManager {
    enum class Feature { CrashReport, ErrorReport, AnrReport, FensaTix, ThreadCheck }

    fun interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    /** The features a test has switched off. */
    val disabled: MutableSet<Feature> = mutableSetOf()

    @JvmStatic
    fun isEnabled(feature: Feature): Boolean = feature !in disabled

    /**
     * Answers at once on the calling thread; the SDK answers after it loads its server config.
     */
    @JvmStatic
    fun checkFeature(feature: Feature, callback: Callback) = callback.onCompleted(isEnabled(feature))
}

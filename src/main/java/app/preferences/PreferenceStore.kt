/*
 * Wraps a SharedPreferences instance so subclasses read and write single typed values by key
 * through protected helpers. Each read returns a caller-supplied fallback when the key is absent.
 * Each write opens its own editor, stores one value and applies it.
 */
package app.preferences

import android.content.SharedPreferences

abstract class PreferenceStore(private val preferences: SharedPreferences) {
    protected fun getFloat(key: String, def: Float) = preferences.getFloat(key, def)

    protected fun getInt(key: String, def: Int) = preferences.getInt(key, def)

    /**
     * The platform result is nullable in Kotlin, so a null becomes def; callers always get a
     * non-null String, empty when no def is given.
     */
    protected fun getString(key: String, def: String = "") =
        preferences.getString(key, def) ?: def
    protected fun getStringOrDefault(key: String) = getString(key)

    protected fun getBoolean(key: String, def: Boolean) = preferences.getBoolean(key, def)

    protected fun getStringSet(key: String, def: Set<String> = setOf()) =
        preferences.getStringSet(key, def) ?: def
    protected fun getStringSetOrDefault(key: String) = getStringSet(key)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background. Several
     * puts in a row are therefore separate edits, not one batch.
     */
    protected fun putFloat(key: String, value: Float) = preferences.edit().run {
        putFloat(key, value)
        apply()
    }

    protected fun putInt(key: String, value: Int) = preferences.edit().run {
        putInt(key, value)
        apply()
    }

    protected fun putString(key: String, value: String) = preferences.edit().run {
        putString(key, value)
        apply()
    }

    protected fun putStringSet(key: String, value: Set<String>) = preferences.edit().run {
        putStringSet(key, value)
        apply()
    }

    protected fun putBoolean(key: String, value: Boolean) = preferences.edit().run {
        putBoolean(key, value)
        apply()
    }
}

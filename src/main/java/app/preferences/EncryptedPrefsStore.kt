package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import java.security.KeyStore

/**
 * Factory for accessing encrypted SharedPreferences.
 * If creation fails, it resets the key and the preference file and tries again.
 */
object EncryptedPrefsStore {

    /**
     * Deletes the Keystore key entry.
     */
    private fun deleteKeystoreKey() {
        // The keystore must be loaded, even with a null parameter, before entries can be deleted.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        keyStore.deleteEntry("zaldebex-global")
    }

    /**
     * Deletes the encrypted preference file, ensuring a clean slate.
     */
    private fun deletePreferences(context: Context) {
        // This file name must match the one passed to create, or the stale file would survive the
        // reset.
        context.deleteSharedPreferences("android")
    }

    /**
     * Creates the EncryptedSharedPreferences instance.
     */
    private fun createEncryptedPrefs(context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(
            "android",
            "zaldebex-global",
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns the encrypted SharedPreferences.
     * If the first creation throws, it wipes the key and preferences and retries.
     *
     * @param context The context used to open the preferences.
     * @return The encrypted SharedPreferences instance.
     */
    fun getPreferences(context: Context): SharedPreferences {
        // The retry is not guarded, so a second failure propagates to the caller.
        return try {
            // First attempt
            createEncryptedPrefs(context)
        } catch (e: Exception) {
            // If the first attempt fails, perform a reset
            deleteKeystoreKey()
            // Key and file are both removed, since either left alone would keep the retry failing;
            // all stored values are lost.
            deletePreferences(context)

            // Retry creation after cleanup
            createEncryptedPrefs(context)
        }
    }
}

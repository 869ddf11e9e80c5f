/*
 * Builds the preference layer: one method opens an encrypted SharedPreferences file, and the other
 * wraps any SharedPreferences it is given in AppPreferences.
 */
package modules

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import app.preferences.AppPreferences

private const val PREFERENCE_FILE_NAME = "android"
private const val MASTER_KEY_ALIAS = "zaldebex-global"

class SharedPreferencesModule {
	fun createPreferenceUtil(sharedPreferences: SharedPreferences): AppPreferences {
		return AppPreferences(sharedPreferences)
	}

	/**
	 * Keys use deterministic AES256_SIV so lookups by key still work, and values use AES256_GCM;
	 * changing the file name or key alias stops earlier entries from being found or decrypted.
	 */
	fun createEncryptedPreferences(context: Context): SharedPreferences = EncryptedSharedPreferences.create(
		PREFERENCE_FILE_NAME,
		MASTER_KEY_ALIAS,
		context,
		EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
		EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
	)
}

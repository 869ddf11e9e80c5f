/*
 * Each call wraps the given AppPreferences in a new ServerConfigManager.
 */
package modules

import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager

class PreferenceCacheModule {
	fun createPreferenceCache(preferenceUtil: AppPreferences): ServerConfigManager {
		return ServerConfigManager(preferenceUtil)
	}
}

/*
 * Dagger factory helper. It builds a ServerConfigManager by passing AppPreferences to
 * PreferenceCacheModule.createPreferenceCache. A null result raises NullPointerException instead
 * of being provided.
 */
package modules;

import app.preferences.AppPreferences;
import app.serverconfig.ServerConfigManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RepositoryProvider implements Factory {

  public static ServerConfigManager provideRepository(
          PreferenceCacheModule preferenceCacheModule, AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(preferenceCacheModule.createPreferenceCache(preferences));
  }
}

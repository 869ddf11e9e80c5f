/*
 * Dagger factory helper. It turns SharedPreferences into AppPreferences through
 * SharedPreferencesModule.createPreferenceUtil. A null result raises NullPointerException instead
 * of being provided.
 */
package modules;

import android.content.SharedPreferences;

import app.preferences.AppPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SettingsProvider implements Factory {
  public static AppPreferences provideSettings(
      SharedPreferencesModule sharedPreferencesModule, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(sharedPreferencesModule.createPreferenceUtil(preferences));
  }
}

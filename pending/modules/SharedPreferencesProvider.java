package modules;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Checks;
import inject.Factory;

public abstract class SharedPreferencesProvider implements Factory {

  /**
   * The module creates encrypted preferences from the context; the result passes through a
   * non-null check.
   */
  public static SharedPreferences provideSharedPreferences(
      SharedPreferencesModule sharedPreferencesModule, Context context) {
    return (SharedPreferences) Checks.requireNonNullReturn(sharedPreferencesModule.createEncryptedPreferences(context));
  }
}

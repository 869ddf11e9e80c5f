/*
 * Dagger factory helper. It gets SharedPreferences for a Context from
 * SharedPreferencesModule.createEncryptedPreferences. A null result raises NullPointerException
 * instead of being provided.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SharedPreferencesProvider implements Factory {

  public static SharedPreferences provideSharedPreferences(
      SharedPreferencesModule sharedPreferencesModule, Context context) {
    return Preconditions.checkNotNullFromProvides(sharedPreferencesModule.createEncryptedPreferences(context));
  }
}

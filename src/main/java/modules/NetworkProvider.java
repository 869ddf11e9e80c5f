/*
 * Dagger factory helper that gets a ProfileApi from NetworkModule and rejects a null result with
 * NullPointerException.
 */
package modules;

import app.core.context.ProfileApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NetworkProvider implements Factory {

  public static ProfileApi provideClient(NetworkModule client) {
    return Preconditions.checkNotNullFromProvides(client.createClient());
  }
}

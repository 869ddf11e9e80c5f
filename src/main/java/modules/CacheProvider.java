/*
 * Dagger factory helper. It asks CacheModule to build a BillingManager from a Context, and
 * checkNotNullFromProvides throws NullPointerException if the result is null.
 */
package modules;

import android.content.Context;

import app.billing.BillingManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class CacheProvider implements Factory {

  public static BillingManager provideStorage(CacheModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createCache(context));
  }

}

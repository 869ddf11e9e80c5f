/*
 * Base activity that sets up a Hilt activity component and injects the concrete HistoryActivity
 * once its context becomes available. The component manager is created lazily and backs
 * generatedComponent, which inject casts to HistoryActivityComponent.
 */
package com.zaldebex.global.feature_history;

import injection.ComponentHolder;
import injection.ContextUnwrapper;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import history.HistoryActivityComponent;
import app.base2.ComponentActivityBase;

public abstract class HistoryActivityBase extends ComponentActivityBase implements ComponentHolder {
  /**
   * This field is volatile so that a thread reading it outside the lock sees a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this one.
   * Registering the listener here makes inject run when the context becomes available, not during
   * construction.
   */
  HistoryActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // Runs the member injection only once, when the context first becomes available.
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call, even one made during injection, skips
      // it. The cast throws a ClassCastException if the unwrapped object is not a HistoryActivity.
      injected = true;
      ((HistoryActivityComponent) generatedComponent()).injectHistoryActivity(((HistoryActivity) ContextUnwrapper.identity(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory via getActivityFactory, so ViewModels are made by the wrapped factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}

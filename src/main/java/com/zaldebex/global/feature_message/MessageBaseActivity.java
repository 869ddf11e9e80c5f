package com.zaldebex.global.feature_message;

import injection.ComponentHolder;
import injection.ContextUnwrapper;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import generated.MessageActivity_GeneratedInjector;

/**
 * Base class of {@link MessageActivity} that creates its Hilt component and injects it
 * once a context is available.
 */
public abstract class MessageBaseActivity extends app.base2.ComponentActivityBase implements ComponentHolder {
  /**
   * Component manager of this activity, created lazily.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A lock for creating the component manager.
   */
  private final Object componentLock = new Object();

  /**
   * Boolean flag to check if injection is needed for this base class.
   */
  private boolean injected = false;

  /**
   * The listener is registered at construction so injection happens once a context exists and
   * before the activity's own setup uses injected fields.
   */
  MessageBaseActivity() {
    registerContextListener();
  }

  /**
   * Registers a listener that injects this activity once a context is available.
   */
  private void registerContextListener() {
    // A context-available listener can fire more than once over the activity's life;
    // injectIfNeeded guards against injecting twice.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  /**
   * Provides the {@link ActivityComponentManager} for this base class.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-check locking pattern
    if (componentManager == null) {
      // componentManager is volatile, so a thread that sees it non-null outside the lock also sees
      // it fully built; the second check under the lock stops two threads from each creating one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager}. This method can be overridden to provide a custom
   * component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * This is the actual injection method for this base class.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting so a call made again during injection does not inject a second time;
      // if injection throws, the flag stays true and no retry happens.
      injected = true;
            ((MessageActivity_GeneratedInjector) generatedComponent())
                        .injectMessageActivity((MessageActivity) ContextUnwrapper.identity(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this activity can receive injected
    // dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component held by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    // Builds the component manager on first use, so it can be called before injection has run.
    return getComponentManager().generatedComponent();
  }
}

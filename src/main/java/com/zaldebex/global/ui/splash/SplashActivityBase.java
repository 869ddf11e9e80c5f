/*
 * Gives SplashActivity its Hilt wiring: a lazily built ActivityComponentManager supplies the
 * component, the constructor registers a context listener that injects the fields once, and the
 * view-model factory wraps the inherited default with Hilt's. generatedComponent is the one path
 * to the component, used both by inject and by anything that asks this ComponentHolder for it.
 */
package com.zaldebex.global.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.ComponentActivityBase;
import injection.ComponentHolder;

/**
 * SplashActivity's Hilt base: once its context is available the activity's component injects its
 * fields (before ComponentActivityBase's onCreate reads them), and its view models come from the
 * component's view-model factory.
 */
public abstract class SplashActivityBase extends ComponentActivityBase implements ComponentHolder {

    /** What the activity component does for this screen. */
    public interface Injector {
        void injectSplashActivity(SplashActivity activity);
    }

    /**
     * Volatile so that the double-checked null test in getComponentManager sees a fully built
     * manager from any thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject, so later context callbacks never inject the fields a second time.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    SplashActivityBase() {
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
                    // Built at most once; every later call returns this same manager.
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a nested or repeated call returns at once.
            injected = true;
            ((Injector) generatedComponent()).injectSplashActivity((SplashActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the inherited default to wrap.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

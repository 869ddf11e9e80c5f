/*
 * Lets LoginActivity draw its fields and view models from Hilt's activity component. The component
 * manager is created once on demand, injection runs once when the context becomes available, and
 * the view-model factory is Hilt's, wrapping the activity's default one.
 */
package com.zaldebex.global.ui.login;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;

/**
 * LoginActivity's Hilt base: once its context is available the activity's component (from the
 * application's) injects its fields, and its view models come from the
 * component's view-model factory.
 */
public abstract class BaseLoginActivity extends AppCompatActivity implements ComponentHolder {

    /** What the activity component does for this screen. */
    public interface Injector {
        /**
         * inject casts the activity component to this interface, so the component must implement
         * it or injection fails with ClassCastException.
         */
        void injectLoginActivity(LoginActivity activity);
    }

    /**
     * Stays null until getComponentManager first runs; volatile makes the finished manager visible
     * to every thread that reads it.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Registered in the constructor so injection is in place before onCreate dispatches the
     * context-available event.
     */
    BaseLoginActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Creates the manager at most once: a second caller waiting on componentLock finds it already
     * set and reuses it.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Guarded by injected, so a repeated call, for example from a subclass, does not inject twice.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectLoginActivity((LoginActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt knows come from the component; any others fall through to the
        // activity's own default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

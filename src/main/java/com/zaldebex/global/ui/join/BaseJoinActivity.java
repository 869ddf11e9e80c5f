/*
 * Lets JoinActivity use Hilt's activity component. A lazily built ActivityComponentManager
 * supplies the component, and a context-available listener injects the activity's fields once. The
 * default view-model factory is Hilt's, wrapped around the activity's own.
 */
package com.zaldebex.global.ui.join;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.join.injection.JoinActivityInjector;
import injection.ComponentHolder;

/**
 * JoinActivity's Hilt base: once its context is available the activity's component (from the
 * application's) injects its fields, and its view models come from the
 * component's view-model factory.
 */
public abstract class BaseJoinActivity extends AppCompatActivity implements ComponentHolder {

    /**
     * volatile works with the lock below for double-checked creation, so a thread that sees a
     * non-null reference sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * inject is protected and can be called again; this flag turns every call after the first into
     * a no-op.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    BaseJoinActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The unlocked null check skips the lock once the manager exists; the second check inside the
     * lock stops two threads from both creating one.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((JoinActivityInjector) generatedComponent()).inject((JoinActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

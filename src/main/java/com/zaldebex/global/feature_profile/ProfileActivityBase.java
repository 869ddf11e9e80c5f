/*
 * Base activity that lazily creates a Hilt ActivityComponentManager and uses its component to
 * inject members into ProfileActivity. Injection runs once the activity's context becomes
 * available. The constructor registers the listener, the component is built on first use, and the
 * injected flag keeps injection to a single run.
 */
package com.zaldebex.global.feature_profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ComponentHolder;
import injection.ContextUnwrapper;

import app.profile.ProfileActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProfileActivityBase extends app.base2.ComponentActivityBase implements ComponentHolder {
    /**
     * The volatile field and the lock in getComponentManager give double-checked lazy creation, so
     * concurrent callers share one manager.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    ProfileActivityBase() {
        // Registering in the constructor, before any lifecycle callback, makes injection run when
        // the context arrives without a subclass having to call it.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Repeated context callbacks inject only once. The cast means this base works only when
        // the runtime instance is a ProfileActivity; any other subclass fails with
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((ProfileActivityComponent) generatedComponent())
                    .injectProfileActivity((ProfileActivity) ContextUnwrapper.identity(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's DefaultViewModelFactories as the delegate
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

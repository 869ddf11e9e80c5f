/*
 * Base fragment that joins subclasses to Hilt injection: it builds a component manager lazily,
 * hands out a wrapped Context and injects the fragment when it is attached. Both onAttach
 * overloads run initContext and then inject, and the guards in each turn repeat calls into no-ops.
 * As a result only the first attach builds the wrapper and injects. The layout inflater and the
 * default ViewModel factory are also routed through Hilt helpers.
 */
package app.like.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.flags.FragmentGetContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import injection.ComponentHolder;
import injection.ContextUnwrapper;
import injection.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements ComponentHolder {
    private ContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFixFlag in initContext; while true, getContext keeps returning
     * the wrapper even when the host context is gone.
     */
    private boolean contextFallbackEnabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    HiltFragmentBase() {
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone whose context is a wrapper made by
        // FragmentComponentManager from the original inflater and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set. The
        // second check under componentLock stops two threads from each calling
        // createComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Set before attach runs, so a second call, for instance from the other onAttach
            // overload, does nothing, even if attach threw.
            injected = true;
            ((HiltFragmentBaseInjector) generatedComponent()).attach(ContextUnwrapper.identity(this));
        }
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; later attaches do not refresh it.
            contextFallbackEnabled = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a fragment with no host context
        // returns null here.
        if (super.getContext() == null && !contextFallbackEnabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to this same activity; a different activity
        // fails Preconditions.checkState.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory of Fragment to DefaultViewModelFactories and returns the
        // factory it gives back.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

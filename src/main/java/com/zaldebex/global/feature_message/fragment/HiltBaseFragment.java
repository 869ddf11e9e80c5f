/*
 * Base fragment that joins a Hilt fragment component. On the first attach it wraps the host
 * context, then casts the lazily built component to app.di.FragmentC and injects itself as a
 * MessageRoomFragment, so a subclass of any other type fails with a ClassCastException. getContext
 * returns that wrapper, inflaters are cloned into a wrapper bound to this fragment, and view model
 * creation goes through Hilt's fragment factory.
 */
package com.zaldebex.global.feature_message.fragment;

import app.base2.BaseFragment;
import app.ui.flags.FragmentGetContextFixFlag;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import injection.Preconditions;
import injection.ComponentHolder;
import injection.ContextUnwrapper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding>
        implements ComponentHolder {

    /**
     * Built from the first attached context and reused after that; onAttach(Activity) checks each
     * new activity against it.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    /**
     * volatile so the unlocked null check in getComponentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must resolve to the same activity as the existing wrapper; the first
        // attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads which both saw null create only
                // one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fields of this fragment once, through the generated component.
    protected void inject() {
        if (!injected) {
            // Set before the call, so attaches through either onAttach overload inject at most
            // once.
            injected = true;

            ((app.di.FragmentC) generatedComponent())
                    .injectFragment((MessageRoomFragment) ContextUnwrapper.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // ContextWrapper 기반으로 getContext를 오버라이드 하여 리턴
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached when a base context exists or the fix is disabled; in the second case a detached
        // fragment still gets the wrapper built earlier.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

/*
 * Base dialog fragment that ties a Hilt fragment component into the dialog's lifecycle. Either
 * onAttach overload builds the context wrapper once and then injects the instance once, through
 * the generated component cast to FilterDialogInjector. The component manager is created lazily
 * under double-checked locking. getContext returns the wrapper, and both layout inflation and the
 * default view model factory are routed through Hilt, so inflated views and view models see the
 * fragment's component.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base2.SimpleDialogFragment;
import app.ui.flags.FragmentGetContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.ComponentHolder;
import injection.ContextUnwrapper;
import injection.Preconditions;

/**
 * Hilt base dialog fragment that injects {@link HomeFilterDialog}.
 */
public abstract class BaseHiltDialogFragment<Binding extends ViewDataBinding, Result> extends SimpleDialogFragment<Binding, Result> implements ComponentHolder {
    /**
     * Hilt context wrapper around the host context; it is built once and returned by getContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from the get-context fix flag; when it is false, getContext returns null while the base
     * fragment has no context.
     */
    private boolean contextReady;

    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully published
     * instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Ensures fields are injected a single time, even though onAttach can run more than once.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails here, because the wrapper built for the first
        // activity would otherwise be reused.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built from super.getContext() and not getContext(), because getContext calls back
            // into this method while the wrapper is still null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager for this fragment.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The cast requires this instance to be a HomeFilterDialog; for any other subclass the
            // cast throws ClassCastException during attach.
            injected = true;
            ((FilterDialogInjector) generatedComponent())
                    .inject((HomeFilterDialog) ContextUnwrapper.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned and no wrapper is built over
        // it, unless contextReady was set from the fix flag.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base factory so that view models needing injection can
        // be created.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a Hilt wrapper of itself, so views inflated by this dialog
        // get the fragment's wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

/*
 * Base fragment that performs Hilt member injection for HomeFragmentV3. Either onAttach variant
 * builds a context wrapper bound to this fragment, then injects once through the component taken
 * from a lazily created FragmentComponentManager. getContext and the layout inflater hand out
 * wrapped contexts, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.flags.FragmentGetContextFixFlag;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import injection.ComponentHolder;
import injection.ContextUnwrapper;
import injection.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements ComponentHolder {
    /**
     * Built on first use by getComponentManager; volatile so the unlocked first check sees a fully
     * published instance.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Copied from FragmentGetContextFixFlag when the wrapper is made; when true, getContext
     * returns the wrapper even while super.getContext() is null.
     */
    private boolean parentContextReady;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to this same activity; attaching to a
        // different activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectOnce();
    }

    HiltBaseFragment() {
    }

    private void ensureContextWrapper() {
        // Built only once, so later attaches keep the first wrapper and the first flag value.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextReady = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: detached with the flag false, null comes back; detached with the flag true, the
        // existing wrapper comes back.
        if (super.getContext() == null && !this.parentContextReady) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // 이중 체크 잠금으로 componentManager 생성 보장
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two managers.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper built from it and this fragment, so views inflated
        // for the fragment see that wrapper as their context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Hilt에서 생성된 Component를 통해 Fragment에 의존성 주입을 수행합니다.
     */
    protected void injectOnce() {
        // The flag is set before the call, so repeated attaches, or a later attach after injection
        // has thrown, never inject a second time.
        if (!injected) {
            injected = true;
            HomeEntryPoint entryPoint = (HomeEntryPoint) this.generatedComponent();
            // The cast succeeds only when this fragment is a HomeFragmentV3; any other subclass
            // fails here with ClassCastException.
            HomeFragmentV3 fragmentHome = (HomeFragmentV3) ContextUnwrapper.identity(this);
            entryPoint.injectHomeFragment(fragmentHome);
        }
    }
}

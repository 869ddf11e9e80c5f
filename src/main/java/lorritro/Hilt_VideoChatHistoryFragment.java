/*
 * Binds a data-binding fragment into Hilt. Each onAttach overload calls ensureContext to wrap the
 * host context and read the getContext fallback flag, then injectOnce to cast the component to
 * VideoChatHistoryFragment_GeneratedInjector and inject the fragment once. The component manager
 * is created lazily under a lock and shared by generatedComponent. The stored wrapper serves
 * getContext, every layout inflater gets its own fresh wrapper, and view models come from Hilt's
 * factory over the base one.
 */
package lorritro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseFragment;
import app.ui.flags.FragmentGetContextFixFlag;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.ComponentHolder;
import injection.ContextUnwrapper;
import injection.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VideoChatHistoryFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements ComponentHolder {
    /**
     * Created on first use by getComponentManager and held for the fragment's lifetime.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps handing back the stored wrapper after the host context is gone,
     * instead of null.
     */
    private boolean fallbackEnabled;
    /**
     * Never reset, so re-attaching a detached instance does not inject it again.
     */
    private boolean injected = false;

    // --- 컨텍스트 보관만 관리 (초기 주입은 생명주기에서 1회 수행) ---
    private void ensureContext() {
        if (contextWrapper == null) {
            // The wrapper and the flag are taken together once, then stay fixed.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // 플래그 / 개별 수정사항 적용
            fallbackEnabled = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first, so super.getContext() already returns the new host when ensureContext
        // reads it.
        super.onAttach(context);
        ensureContext();
        // super.onAttach(context) can also reach onAttach(Activity); injectOnce keeps injection to
        // a single run.
        injectOnce();   // 여기서 주입
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper outlives detach, so re-attaching to another Activity fails here; on first
        // attach it is null and passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // When the re-attach is valid, the wrapper already exists, so the wrapper and the flag are
        // kept unchanged.
        ensureContext();
        injectOnce();   // 여기서 주입
    }

    // --- 1회 주입 보장 ---
    protected void injectOnce() {
        if (injected) return;
        // Set before injecting, so a failed injection is never retried; the cast requires a
        // VideoChatHistoryFragment.
        injected = true;
        // 생성된 컴포넌트에서 Fragment 멤버 주입
        ((VideoChatHistoryFragment_GeneratedInjector) generatedComponent()).injectFragment((VideoChatHistoryFragment) ContextUnwrapper.identity(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked lock; the volatile field publishes the fully built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * getComponentManager calls this only while componentManager is still null and under
     * componentLock, so one manager is kept per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Without a host this returns null unless the flag was set; then the wrapper from the last
        // attach is returned.
        if (super.getContext() == null && !fallbackEnabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the base factory, so by viewModels() can build Hilt view models
        // with their injected dependencies, and other view models are left to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Every call wraps the inflater again; the stored contextWrapper is not reused for
        // inflation.
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}

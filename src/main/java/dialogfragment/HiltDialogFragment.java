/*
 * Base dialog fragment that receives its dependencies from a Hilt fragment component. Attaching
 * builds a ContextWrapper tied to this fragment, records the getContext flag and, once only, casts
 * the generated component to DialogFragmentInjector to inject itself. The component manager is
 * built lazily under componentLock. getContext, onGetLayoutInflater and the default ViewModel
 * factory all use the wrapper or Hilt, so inflated views and view models resolve from the same
 * component.
 */
package dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.flags.FragmentGetContextFixFlag;

import injection.ComponentHolder;
import injection.ContextUnwrapper;
import injection.Preconditions;

/**
 * Base class for dialogs that are injected from their component once they are attached.
 */
public abstract class HiltDialogFragment extends DialogFragment
    implements ComponentHolder {
  /**
   * Null until the first attach; after that it is reused for every getContext call.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because the existing wrapper would still
    // point at the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  HiltDialogFragment() {}

  /**
   * The null check means the wrapper and flag are computed only on the first call.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it once under a lock. */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field makes a manager built on one thread visible to
    // other threads.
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
   * Creates the component manager. This method can be overridden when customization of the
   * component manager is needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a fragment-bound wrapper lets views inflated here reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Marked before the inject call, so a repeated onAttach does not inject twice.
      injected = true;
      DialogFragmentInjector injector = ((DialogFragmentInjector) generatedComponent());
      DialogFragmentInjector UnsafeCasts = injector;
      ComposeDialog fragment = ContextUnwrapper.identity(this);
      UnsafeCasts.inject(fragment);
    }
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;
}

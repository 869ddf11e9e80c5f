/*
 * Hilt-style base for the server change fragment: it lazily builds one FragmentComponentManager,
 * wraps the fragment's context so dependencies resolve from the fragment component, and injects
 * fields on first attach. Both onAttach overloads create the wrapper before calling inject.
 * getContext, the layout inflater and the default view model factory all go through that wrapper
 * or component.
 */
package server;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import injection.Preconditions;
import app.base2.BaseFragment;
import app.ui.flags.FragmentGetContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.zaldebex.global.feature_webview.server.ServerChangeFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.ComponentHolder;
import injection.ContextUnwrapper;

public abstract class BaseServerChangeFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements ComponentHolder {
   private ContextWrapper hiltContext;

   private boolean getContextFixDisabled;

   /**
    * volatile together with componentLock gives double-checked lazy creation, so concurrent
    * callers share a single manager.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentLock = new Object();

   /**
    * Guards inject so a later attach does not inject the fragment a second time.
    */
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final FragmentComponentManager getComponentManager() {
      if(componentManager == null) {
         synchronized (componentLock) {
            if(componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initContext();
      inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = hiltContext;
      boolean bool;
      // A repeat attach is allowed only for the same activity the existing wrapper was built on;
      // otherwise checkState fails.
      if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         bool = false;
      } else {
         bool = true;
      }
      Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      inject();
   }

   private void initContext() {
      // The wrapper and the fix flag are computed once, from the first context the fragment is
      // given.
      if(hiltContext == null) {
         hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         getContextFixDisabled = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
      }
   }

   protected void inject() {
      // The generated component must implement ServerChangeInjector, or the cast below throws
      // ClassCastException.
      if(!injected) {
         injected = true;
         ((ServerChangeInjector) this.generatedComponent()).injectServerChangeFragment((ServerChangeFragment) ContextUnwrapper.identity(this));
      }
   }

   @Override
   public Context getContext() {
      // When detached with the fix enabled this returns null like a plain fragment; with the fix
      // disabled the wrapper is still returned.
      if (super.getContext() == null && !getContextFixDisabled) {
         return null;
      }
      initContext();
      return hiltContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries the component context wrapper, so views inflated through it
      // see the fragment-scoped context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}

/*
 * Gives ServerSelectDialog field injection: each onAttach runs super first, then initContext, then
 * inject, and the component is reached through a manager that getComponentManager creates lazily
 * under a lock. getContext and onGetLayoutInflater hand out wrapped contexts, so views and view
 * models resolve through this fragment's component.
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
import app.base2.SimpleDialogFragment;
import app.ui.flags.FragmentGetContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.ComponentHolder;
import injection.ContextUnwrapper;

/**
 * Hilt-style base for ServerSelectDialog: sets up a wrapped context and injects fields on attach.
 */
public abstract class Hilt_ServerSelectDialog<Binding extends ViewDataBinding, Result> extends SimpleDialogFragment<Binding, Result>
implements ComponentHolder {
   /**
    * Built on the first attach from the host's context and kept afterwards; getContext returns it
    * in place of the host context.
    */
   private ContextWrapper hiltContext;

   /**
    * Read once, when the wrapper is built; it stays false until then.
    */
   private boolean getContextFixDisabled;

   /**
    * volatile is required by the double-checked locking in getComponentManager.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentLock = new Object();

   /**
    * Stays true once set, so later attaches skip injection.
    */
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Goes through getComponentManager, so the first call creates the manager.
      return getComponentManager().generatedComponent();
   }

   /**
    * An overridable factory; getComponentManager calls it at most once per instance.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked lock: at most one manager is created even when several threads call this at
      // once.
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
      // super.onAttach runs first, so super.getContext() is set before initContext reads it.
      super.onAttach(context);
      initContext();
      inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Read before initContext, so null here means there was no earlier attach.
      ContextWrapper wrapper = hiltContext;
      // For example, a first attach (wrapper still null) passes, a later attach from the same
      // activity passes, and one from a different activity fails.
      boolean bool;
      // On a repeat attach, the wrapper's activity must be the new host. A retained fragment moved
      // to another activity fails this check.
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
      // The wrapper is built once and reused on later attaches.
      if(hiltContext == null) {
         hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Evaluated against the first attach's context only, since this block runs once.
         getContextFixDisabled = FragmentGetContextFixFlag.isGetContextFixDisabled(super.getContext());
      }
   }

   protected void inject() {
      if(!injected) {
         // Both onAttach overloads can run on one attach. Setting the flag first makes injection
         // happen once, including re-entrant calls, and requires this to be a ServerSelectDialog.
         injected = true;
         ((ServerSelectDialogInjector) this.generatedComponent()).injectServerSelectDialog((ServerSelectDialog) ContextUnwrapper.identity(this));
      }
   }

   @Override
   public Context getContext() {
      // Detached and flag not set: returns null. With the flag set, the wrapper from the last
      // attach is returned instead.
      if (super.getContext() == null && !getContextFixDisabled) {
         // Before any attach the flag is still false, so this returns null instead of building a
         // wrapper from a null context.
         return null;
      }
      initContext();
      return hiltContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory rather than replacing it.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // The superclass inflater is built first; cloneInContext keeps its factories and swaps only
      // the context.
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflates views with a wrapper context, so views inflated here see this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}

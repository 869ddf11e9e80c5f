// Stand-in for androidx.fragment.app.Fragment (androidx.fragment:fragment): a piece of an activity that its FragmentManager takes
// through attach, create, view creation, start, resume and back down, with its own and its view's Lifecycle, ViewModelStore,
// child FragmentManager, arguments and activity-result launchers.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeOwners;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory, ActivityResultCaller {
    static final int INITIALIZING = 0, ATTACHED = 1, CREATED = 2, VIEW_CREATED = 3, STARTED = 4, RESUMED = 5;

    int mState = INITIALIZING;
    final String mWho = UUID.randomUUID().toString();
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    int mContainerId;
    String mTag;
    ViewGroup mContainer;
    View mView;
    boolean mAdded, mRemoving, mHidden, mDetached;
    int mBackStackNesting;
    LayoutInflater mLayoutInflater;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner mViewLifecycleOwner;
    private ViewModelStore mViewModelStore;
    private ViewModelProvider.Factory mDefaultFactory;
    private final List<Runnable> mOnAttachActions = new ArrayList<>();
    private int mNextRequestCode;

    public Fragment() {
    }

    static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    // ---- state the code reads
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return mViewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        // The store lives on this fragment instance, whereas the library keeps it in its
        // FragmentManager's retained state, so a fragment recreated after a configuration change
        // gets the same store there but a new one here.
        if (mViewModelStore == null) mViewModelStore = new ViewModelStore();
        return mViewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (mDefaultFactory == null) {
            // The library builds this factory with the fragment as its SavedStateRegistryOwner;
            // this class implements no such owner, so only the application and the arguments reach
            // the factory.
            mDefaultFactory = new SavedStateViewModelFactory(requireActivity().getApplication(), getArguments());
        }
        return mDefaultFactory;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The library also puts this fragment in as the saved-state registry owner and the
        // ViewModelStore owner; these extras carry only the application and the arguments.
        MutableCreationExtras extras = new MutableCreationExtras();
        Application app = mActivity == null ? null : mActivity.getApplication();
        if (app != null) extras.set(SavedStateViewModelFactory.APPLICATION_KEY, app);
        if (mArguments != null) extras.set(SavedStateViewModelFactory.DEFAULT_ARGS_KEY, mArguments);
        return extras;
    }

    public Context getContext() {
        return mActivity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public final FragmentActivity requireActivity() {
        if (mActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mActivity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && mFragmentManager.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return mArguments;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return mView;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    /** @deprecated use getParentFragmentManager() */
    @Deprecated
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final Fragment requireParentFragment() {
        if (mParentFragment == null) {
            throw new IllegalStateException("Fragment " + this + (getContext() == null ? " is not attached to any Fragment or host" : " is not a child Fragment, it is directly attached to " + getContext()));
        }
        return mParentFragment;
    }

    public final int getId() {
        return mContainerId;
    }

    public final String getTag() {
        return mTag;
    }

    public final boolean isAdded() {
        return mActivity != null && mAdded;
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return mFragmentManager != null && mFragmentManager.isStateSaved();
    }

    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) mLayoutInflater = onGetLayoutInflater(null);
        return mLayoutInflater;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    /** Registered with the host activity's registry once attached, under a key of this fragment's own. */
    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        if (mState > CREATED) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        String key = "fragment_" + mWho + "_rq#" + mNextRequestCode++;
        @SuppressWarnings("unchecked") ActivityResultLauncher<I>[] delegate = new ActivityResultLauncher[1];
        Runnable register = () -> delegate[0] = requireActivity().getActivityResultRegistry().register(key, this, contract, callback);
        if (mActivity != null) register.run(); else mOnAttachActions.add(register);
        return new ActivityResultLauncher<I>() {
            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }

            @Override
            public void launch(I input) {
                if (delegate[0] == null) throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                delegate[0].launch(input);
            }

            @Override
            public void unregister() {
                if (delegate[0] != null) delegate[0].unregister();
            }
        };
    }

    // ---- callbacks a subclass overrides
    public void onAttach(Context context) {
        if (mActivity != null) onAttach((Activity) mActivity);
    }

    /** @deprecated use onAttach(Context) */
    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Unlike the library, no factory from the child FragmentManager is set on the cloned
        // inflater, so fragment tags in layouts inflated with it are not handled by the child
        // manager.
        return requireActivity().getLayoutInflater().cloneInContext(requireActivity());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** @deprecated use onViewCreated */
    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    // ---- steps the FragmentManager runs
    void performAttach(FragmentManager manager) {
        mFragmentManager = manager;
        mActivity = manager.mActivity;
        mParentFragment = manager.mParent;
        mChildFragmentManager = new FragmentManager(mActivity, this);
        if (mLifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) mLifecycleRegistry = new LifecycleRegistry(this);
        for (Runnable action : new ArrayList<>(mOnAttachActions)) action.run();
        mOnAttachActions.clear();
        onAttach((Context) mActivity);
        mState = ATTACHED;
    }

    void performCreate() {
        // Every callback here gets a null saved-state Bundle, including onCreateView,
        // onViewCreated and onViewStateRestored, whereas the library passes the saved Bundle when
        // a fragment is recreated.
        onCreate(null);
        mState = CREATED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mChildFragmentManager.dispatchState(CREATED);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mLayoutInflater = onGetLayoutInflater(null);
        mViewLifecycleOwner = new ViewLifecycleOwner();
        mView = onCreateView(mLayoutInflater, container, null);
        if (mView == null) {
            mViewLifecycleOwner = null;
        } else {
            ViewTreeOwners.set(mView, mViewLifecycleOwner);
            ViewTreeOwners.setViewTreeViewModelStoreOwner(mView, this);
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (container != null) container.addView(mView);
            if (mHidden) mView.setVisibility(View.GONE);
            onViewCreated(mView, null);
        }
        onActivityCreated(null);
        onViewStateRestored(null);
        mState = VIEW_CREATED;
        mChildFragmentManager.dispatchState(VIEW_CREATED);
    }

    void performStart() {
        onStart();
        mState = STARTED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (mViewLifecycleOwner != null) mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mChildFragmentManager.dispatchState(STARTED);
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (mViewLifecycleOwner != null) mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        mChildFragmentManager.dispatchState(RESUMED);
    }

    void performPause() {
        mChildFragmentManager.dispatchState(STARTED);
        if (mViewLifecycleOwner != null) mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        onPause();
    }

    void performStop() {
        mChildFragmentManager.dispatchState(VIEW_CREATED);
        if (mViewLifecycleOwner != null) mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = VIEW_CREATED;
        onStop();
    }

    void performDestroyView() {
        mChildFragmentManager.dispatchState(CREATED);
        if (mViewLifecycleOwner != null) mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = CREATED;
        onDestroyView();
        if (mContainer != null && mView != null) mContainer.removeView(mView);
        mContainer = null;
        mView = null;
        mViewLifecycleOwner = null;
    }

    void performDestroy() {
        mChildFragmentManager.dispatchState(INITIALIZING);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = ATTACHED;
        onDestroy();
        // Kept on a configuration change, but on this instance only, not in manager state that a
        // recreated fragment could reach as in the library.
        if (mViewModelStore != null && !mActivity.isChangingConfigurations()) {
            mViewModelStore.clear();
            mViewModelStore = null;
        }
    }

    void performDetach() {
        mState = INITIALIZING;
        onDetach();
        mActivity = null;
        mFragmentManager = null;
        mParentFragment = null;
        mChildFragmentManager = null;
        mLayoutInflater = null;
        mDefaultFactory = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + "} (" + mWho
                + (mContainerId != 0 ? " id=0x" + Integer.toHexString(mContainerId) : "") + (mTag != null ? " tag=" + mTag : "") + ")";
    }
}

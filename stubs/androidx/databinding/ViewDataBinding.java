// Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime): the base of the generated bindings.
// It finds the bound views (by "binding_N" tag, layout tag or id), re-runs executeBindings on the main thread after an
// invalidation, and follows LiveData, StateFlow and Observable fields through the binding's lifecycle owner.
package androidx.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mLocalFieldSources;
    private final AutoCloseable[] mLocalFieldListeners;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;
    private boolean mPendingRebind;
    private boolean mRebindHalted;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Runs even when the root view is detached from its window, whereas the library's runnable
        // then waits for the root to be reattached before executing the bindings.
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldSources = new Object[localFieldCount];
        mLocalFieldListeners = new AutoCloseable[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    // ---- what the generated subclasses implement
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---- rebinding
    /** Bindings run on the next main-thread turn, and wait while the lifecycle owner is below STARTED. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mRebindHalted = true;
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Posted as a message to a main-looper Handler, whereas the library posts a Choreographer
        // frame callback, so here bindings run on the next message rather than at the next frame.
        MAIN.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) mContainingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        mRebindHalted = false;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) other.executeBindingsInternal();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null && mOnStartListener != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            mOnStartListener = (source, event) -> {
                if (event == Lifecycle.Event.ON_START && mRebindHalted) requestRebind();
            };
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (int i = 0; i < mLocalFieldSources.length; i++) {
            Object source = mLocalFieldSources[i];
            if (source instanceof LiveData || source instanceof kotlinx.coroutines.flow.Flow) {
                unregisterFrom(i);
                registerTo(i, source);
            }
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    public void unbind() {
        for (int i = 0; i < mLocalFieldSources.length; i++) unregisterFrom(i);
    }

    // ---- observed fields
    private void handleFieldChange(int localFieldId, Object source, int fieldId) {
        if (mLocalFieldSources[localFieldId] != source) return;
        if (onFieldChange(localFieldId, source, fieldId)) requestRebind();
    }

    private boolean unregisterFrom(int localFieldId) {
        AutoCloseable listener = mLocalFieldListeners[localFieldId];
        mLocalFieldListeners[localFieldId] = null;
        if (listener == null) return false;
        try {
            listener.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /**
     * These listeners hold the binding strongly until unbind or a source change closes them,
     * whereas the library wraps each listener in a weak reference to the binding so an observed
     * object cannot keep it alive.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerTo(int localFieldId, Object source) {
        mLocalFieldSources[localFieldId] = source;
        if (source instanceof LiveData) {
            LiveData liveData = (LiveData) source;
            androidx.lifecycle.Observer observer = value -> handleFieldChange(localFieldId, liveData, 0);
            if (mLifecycleOwner == null) return;
            liveData.observe(mLifecycleOwner, observer);
            mLocalFieldListeners[localFieldId] = () -> liveData.removeObserver(observer);
        } else if (source instanceof Observable) {
            Observable observable = (Observable) source;
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(localFieldId, sender, propertyId);
                }
            };
            observable.addOnPropertyChangedCallback(callback);
            mLocalFieldListeners[localFieldId] = () -> observable.removeOnPropertyChangedCallback(callback);
        } else if (source instanceof kotlinx.coroutines.flow.Flow) {
            if (mLifecycleOwner == null) return;
            mLocalFieldListeners[localFieldId] = ViewDataBindingKtx.collect(mLifecycleOwner, (kotlinx.coroutines.flow.Flow) source,
                    () -> handleFieldChange(localFieldId, source, 0));
        }
    }

    /** Returns true when the source differs from the one the slot held before. */
    boolean updateSource(int localFieldId, Object source) {
        if (source == null) {
            boolean had = mLocalFieldSources[localFieldId] != null;
            unregisterFrom(localFieldId);
            mLocalFieldSources[localFieldId] = null;
            return had;
        }
        if (mLocalFieldSources[localFieldId] == source) return false;
        unregisterFrom(localFieldId);
        registerTo(localFieldId, source);
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateSource(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateSource(localFieldId, observable);
    }

    // ---- helpers the generated code calls
    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static ColorStateList getColorStateListFromResource(View view, int resourceId) {
        return view.getContext().getColorStateList(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int drawableId) {
        return view.getContext().getDrawable(drawableId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static int parseInteger(String str, int fallback) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    protected static long parseLong(String str, long fallback) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Recorded in a static weak map keyed by the view rather than as the library's view tag under
     * its data-binding id, so the view's tags stay unchanged and getBinding reads only this map.
     */
    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    // ---- finding the bound views
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static int tagIndex(String tag) {
        int underscore = tag.lastIndexOf('_');
        if (underscore < 0 || underscore == tag.length() - 1) return -1;
        for (int i = underscore + 1; i < tag.length(); i++) if (!Character.isDigit(tag.charAt(i))) return -1;
        return Integer.parseInt(tag.substring(underscore + 1));
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) return;
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (tag != null && (isRoot && tag.startsWith("layout") || tag.startsWith("binding_"))) {
            int index = isRoot && tag.startsWith("layout") ? 0 : tagIndex(tag);
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) bindings[index] = view;
                isBound = true;
                if (includes != null) indexInIncludes = index;
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    String[] layouts = includes.layouts[indexInIncludes];
                    for (int k = minInclude; layouts != null && k < layouts.length; k++) {
                        if (layouts[k].equals(name)) {
                            minInclude = k + 1;
                            int index = includes.indexes[indexInIncludes][k];
                            bindings[index] = DataBindingUtil.bind(component, child, includes.layoutIds[indexInIncludes][k]);
                            isInclude = true;
                            break;
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }
}

/*
 * Collects the views of a native ad layout into ItemAdMobNativeBinding's fields and keeps only the
 * dirty flag, with no values to bind. mapBindings fills fourteen slots: the root ConstraintLayout
 * in slot 0, kept here, and thirteen views found by id in slots 1 to 13, one of them the
 * NativeAdView. executeBindings only clears the flag, so no view content is set in this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import cc.ViewIds;

public class NativeAdBinding extends ItemAdMobNativeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot; the constructor below must read the same slot for the same
        // view.
        sViewsWithIds.put(ViewIds.rootContainer, 1);
        sViewsWithIds.put(ViewIds.nativeAdView, 2);
        sViewsWithIds.put(ViewIds.adContentLayout, 3);
        sViewsWithIds.put(ViewIds.headerLayout, 4);
        sViewsWithIds.put(ViewIds.adIcon, 5);
        sViewsWithIds.put(ViewIds.iconLayout, 6);
        sViewsWithIds.put(ViewIds.adHeadline, 7);
        sViewsWithIds.put(ViewIds.adBody, 8);
        sViewsWithIds.put(ViewIds.adAttribution, 9);
        sViewsWithIds.put(ViewIds.adImage, 10);
        sViewsWithIds.put(ViewIds.mediaLayout, 11);
        sViewsWithIds.put(ViewIds.adCallToAction, 12);
        sViewsWithIds.put(ViewIds.adAdvertiser, 13);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: attribution
        // text (slot 9) comes first, advertiser text (slot 13) last, and the NativeAdView from
        // slot 2 sits between the layouts and texts.
        super(bindingComponent, root, 0, (TextView) bindings[9], (ConstraintLayout) bindings[3],
                (ImageView) bindings[10], (ImageView) bindings[5], (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[1], (NativeAdView) bindings[2], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[13]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-rebind bit; no pass ever tests it, but while it is set
            // hasPendingBindings reports true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing; executeBindings reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

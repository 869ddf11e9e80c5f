/*
 * Connects a pager layout's views to PagerBindingBase through a seven-slot array. The data binding
 * library fills that array from the id-to-slot map in the static block. Nothing is bound to
 * variables, so the binding's only state is a dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import res.BindingViewIds;

public class PagerBindingImpl extends PagerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public PagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot in sViewsWithIds, because slot 0 holds the root
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private final ConstraintLayout rootLayout;

    private PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6],
            (ImageView) bindings[3], (ImageView) bindings[2], (ConstraintLayout) bindings[4],
            (TextView) bindings[5], (ViewPager2) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BindingViewIds.viewPager, 1);
        sViewsWithIds.put(BindingViewIds.firstImage, 2);
        sViewsWithIds.put(BindingViewIds.secondImage, 3);
        sViewsWithIds.put(BindingViewIds.infoLayout, 4);
        sViewsWithIds.put(BindingViewIds.infoText, 5);
        sViewsWithIds.put(BindingViewIds.thirdImage, 6);
    }

    private long dirtyFlags = -1L;

}

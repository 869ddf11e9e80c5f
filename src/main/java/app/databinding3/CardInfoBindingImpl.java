/*
 * Finds the card layout's views, hands them to CardInfoBinding and tracks rebind state with a
 * single dirty bit. The layout binds no data, so a rebind pass only clears that bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.profile.ResourceIds;

public class CardInfoBindingImpl extends CardInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending before its first pass;
     * invalidateAll narrows it to bit 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slots 1 to 7 come from the view IDs in sViewsWithIds,
        // while slot 0, which has no entry there, is found by its binding tag and becomes
        // footerLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardInfoBindingImpl(DataBindingComponent component, View root, Object[] paramBindings) {
        super(component, root, 0, (ConstraintLayout) paramBindings[5], (ConstraintLayout) paramBindings[1],
                (ConstraintLayout) paramBindings[0], (View) paramBindings[6], (View) paramBindings[3],
                (TextView) paramBindings[7], (TextView) paramBindings[2], (TextView) paramBindings[4]);
        // The tagged view has its binding tag cleared once mapped; the binding is then stored on
        // the root and a first rebind is scheduled.
        this.footerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag without touching any view, because no view in this layout is bound to data.
     */
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ignores the value and reports any variable id as handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.more_body_layout, 1);
        sViewsWithIds.put(ResourceIds.more_subtitle_text, 2);
        sViewsWithIds.put(ResourceIds.more_separator, 3);
        sViewsWithIds.put(ResourceIds.more_count_text, 4);
        sViewsWithIds.put(ResourceIds.more_header_layout, 5);
        sViewsWithIds.put(ResourceIds.more_divider, 6);
        sViewsWithIds.put(ResourceIds.more_title_text, 7);
    }
}

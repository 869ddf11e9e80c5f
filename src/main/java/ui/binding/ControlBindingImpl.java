/*
 * Connects a layout's views to ControlBindingBase. The public constructor has the data binding
 * library collect the views into a 20-slot array, and the private one casts each slot and hands it
 * to the base class. No variables or observable fields are bound, so executeBindings only clears
 * the dirty flag. That flag is set by invalidateAll and read by hasPendingBindings, all under the
 * instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BindingViewIds;

public class ControlBindingImpl extends ControlBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ControlBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is left for the root layout, which the map does not list. mapBindings puts each
        // other view in the slot that sViewsWithIds gives its id. The count of 20 must stay one
        // above the highest index in that map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private final ConstraintLayout rootLayout;

    private ControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the base constructor's parameter order, not slot
        // order. For example, the first TextView passed is bindings[15], the slot mapped to
        // rowSixFirstText. A view of another type at a slot makes its cast throw
        // ClassCastException.
        super(bindingComponent, root
            , 0, (Button) bindings[17], (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4], (TextView) bindings[15], (TextView) bindings[5]
            , (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[13]
            , (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[6]
            , (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[18]
            , (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[3]
            , (TextView) bindings[2], (View) bindings[19]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // dirtyFlags already holds -1 here, because its initializer runs after super returns even
        // though it is declared last. This call sets it to 1 and requests a first rebind.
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
        // requestRebind runs outside the synchronized block, so the lock covers only the flag
        // write.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BindingViewIds.headerLayout, 1);
        sViewsWithIds.put(BindingViewIds.headerFirstText, 2);
        sViewsWithIds.put(BindingViewIds.headerSecondText, 3);
        sViewsWithIds.put(BindingViewIds.rowsLayout, 4);
        sViewsWithIds.put(BindingViewIds.rowOneFirstText, 5);
        sViewsWithIds.put(BindingViewIds.rowOneSecondText, 6);
        sViewsWithIds.put(BindingViewIds.rowTwoFirstText, 7);
        sViewsWithIds.put(BindingViewIds.rowTwoSecondText, 8);
        sViewsWithIds.put(BindingViewIds.rowThreeFirstText, 9);
        sViewsWithIds.put(BindingViewIds.rowThreeSecondText, 10);
        sViewsWithIds.put(BindingViewIds.rowFourFirstText, 11);
        sViewsWithIds.put(BindingViewIds.rowFourSecondText, 12);
        sViewsWithIds.put(BindingViewIds.rowFiveFirstText, 13);
        sViewsWithIds.put(BindingViewIds.rowFiveSecondText, 14);
        sViewsWithIds.put(BindingViewIds.rowSixFirstText, 15);
        sViewsWithIds.put(BindingViewIds.rowSixSecondText, 16);
        sViewsWithIds.put(BindingViewIds.actionButton, 17);
        sViewsWithIds.put(BindingViewIds.footerText, 18);
        sViewsWithIds.put(BindingViewIds.bottomView, 19);
    }

    private long dirtyFlags = -1L;

}

/*
 * Binds a welcome dialog layout onto SettingsPanelBinding's twelve fields, with no variables.
 * mapBindings fills thirteen slots, with the root at 0 and twelve id'd views at 1 to 12. The
 * constructor casts them into the parent's parameter order, so the slot table and the casts must
 * change together. Binding only tracks one dirty value, which invalidateAll sets and
 * executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import o7.ViewIds;

public class WelcomeBackDialogBinding extends SettingsPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids plus the root slot give the size of 13 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.leftSection, 1);
        sViewsWithIds.put(ViewIds.bottomSection, 2);
        sViewsWithIds.put(ViewIds.settingsImage, 3);
        sViewsWithIds.put(ViewIds.footerSection, 4);
        sViewsWithIds.put(ViewIds.labelText, 5);
        sViewsWithIds.put(ViewIds.extraSection, 6);
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.topSection, 8);
        sViewsWithIds.put(ViewIds.middleSection, 9);
        sViewsWithIds.put(ViewIds.button, 10);
        sViewsWithIds.put(ViewIds.rightSection, 11);
        sViewsWithIds.put(ViewIds.settingsTitle, 12);
    }

    public WelcomeBackDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WelcomeBackDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's order of button, top, middle, bottom, left, right, extra,
        // footer, image, title, subtitle, label. For example, slot 12 (settingsTitle) fills title,
        // slot 7 (titleText) fills subtitle, and slot 5 (labelText) fills label.
        super(bindingComponent, root, 0, (Button) bindings[10], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (ImageView) bindings[3], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[5]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then marks the root as this
        // binding's.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // A first rebind is requested so hasPendingBindings becomes false only after a bind has
        // run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero value, including the initial -1.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock and writes no views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

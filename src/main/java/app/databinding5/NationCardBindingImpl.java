/*
 * Concrete binding for the nation card layout with no data variables. A static table maps ten view
 * ids to slots 1 to 10 of an eleven-entry array filled by mapBindings, and slot 0 is the root. The
 * constructor casts those slots into the superclass fields. The dirty flag then only records
 * whether a rebind is pending, and executeBindings resets it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class NationCardBindingImpl extends NationCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the private constructor. Adding a view
        // means adding an entry here and raising the array size of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.LAYOUT_TOP, 1);
        sViewsWithIds.put(ViewIds.COUNT_TEXT, 2);
        sViewsWithIds.put(ViewIds.AVATAR_IMAGE, 3);
        sViewsWithIds.put(ViewIds.LAYOUT_BODY, 4);
        sViewsWithIds.put(ViewIds.CARD_NAME_TEXT, 5);
        sViewsWithIds.put(ViewIds.CARD_SUBTITLE_TEXT, 6);
        sViewsWithIds.put(ViewIds.LAYOUT_FOOTER, 7);
        sViewsWithIds.put(ViewIds.TITLE_TEXT, 8);
        sViewsWithIds.put(ViewIds.NATION_BADGE, 9);
        sViewsWithIds.put(ViewIds.ACTION_BUTTON, 10);
    }
    private final ConstraintLayout rootLayout;

    public NationCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NationCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 10 (ACTION_BUTTON)
        // is passed first as the button, and slot 2 (COUNT_TEXT) is passed last as countText.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.zaldebex.global.common_ui.NationBadge) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, and setRootTag then links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id without storing the value.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 1 in the constructor, so hasPendingBindings stays
     * true until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

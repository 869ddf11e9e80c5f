/*
 * Connects a button bar of nine item containers, eight image buttons and a horizontal scroll view
 * to the fields of ToolbarBinding; it has no variables and binds no values. The constructor maps
 * 19 slots from the inflated root, passes them in the superclass parameter order, clears the root
 * tag and schedules one rebind. The single dirty bit only records that a first pass is due.
 * executeBindings just clears that bit, so hasPendingBindings becomes false after the first pass
 * and stays false until the next invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ViewIds;

public class ButtonBarBinding extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view ID maps to its slot; slot 0, the root, is not listed here.
        sViewsWithIds.put(ViewIds.buttonBarScroll, 1);
        sViewsWithIds.put(ViewIds.secondBarItem, 2);
        sViewsWithIds.put(ViewIds.fourthBarItem, 3);
        sViewsWithIds.put(ViewIds.thirdBarButton, 4);
        sViewsWithIds.put(ViewIds.eighthBarItem, 5);
        sViewsWithIds.put(ViewIds.seventhBarButton, 6);
        sViewsWithIds.put(ViewIds.firstBarItem, 7);
        sViewsWithIds.put(ViewIds.firstBarButton, 8);
        sViewsWithIds.put(ViewIds.fifthBarItem, 9);
        sViewsWithIds.put(ViewIds.fourthBarButton, 10);
        sViewsWithIds.put(ViewIds.sixthBarItem, 11);
        sViewsWithIds.put(ViewIds.fifthBarButton, 12);
        sViewsWithIds.put(ViewIds.thirdBarItem, 13);
        sViewsWithIds.put(ViewIds.secondBarButton, 14);
        sViewsWithIds.put(ViewIds.seventhBarItem, 15);
        sViewsWithIds.put(ViewIds.sixthBarButton, 16);
        sViewsWithIds.put(ViewIds.ninthBarItem, 17);
        sViewsWithIds.put(ViewIds.eighthBarButton, 18);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    public ButtonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 views that are mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange has no cases.
        // Arguments are ordered by superclass parameter rather than by slot; the first is slot 8
        // (firstBarButton) and the last is slot 1 (the scroll view).
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.HorizontalScrollView) bindings[1]
            );
        // The outer layout comes from slot 0 and is kept only in this class, not in the
        // superclass.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; with no variables, nothing else can set a bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every ID and stores nothing, since this layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // With no bound values, clearing the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds the views of a web-screen layout to FragmentWebBinding's fields. It maps view ids to slots
 * of a binding array and passes those slots to the parent constructor. It declares no variables
 * and observes no fields, so its binding cycle tracks only one dirty bit. The constructor and
 * invalidateAll set that bit and request a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.NotificationViewIds;

public class ActivityWebViewBinding extends FragmentWebBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 7 come from
     * this table, and the constructor reads slot 0 as the root. For example, header_layout lands
     * in slot 7 and becomes headerLayout.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(NotificationViewIds.body_layout, 1);
        viewIdToIndex.put(NotificationViewIds.progress_layout, 2);
        viewIdToIndex.put(NotificationViewIds.error_layout, 3);
        viewIdToIndex.put(NotificationViewIds.web_view, 4);
        viewIdToIndex.put(NotificationViewIds.footer_layout, 5);
        viewIdToIndex.put(NotificationViewIds.fragment_container, 6);
        viewIdToIndex.put(NotificationViewIds.header_layout, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the flags to the single bit 0x1.
     */
    private long dirtyFlags = -1;

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root) {

        // The array size 8 must cover the highest index in viewIdToIndex, which is 7, plus slot 0
        // for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdToIndex));

    }

    private ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the parent's parameter order, not in index order: 0 root, 7 header,
        // 1 body, 5 footer, 6 fragment container, 2 progress, 3 error, 4 web view. A
        // localFieldCount of 0 means this binding observes no fields.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]

                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]

                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]

                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]

                        , (androidx.fragment.app.FragmentContainerView) bindings[6]

                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]

                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]

                        , (com.zaldebex.global.feature_webview.util.CustomWebView) bindings[4]

        );

        // initialize components
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty and asks the framework to schedule the first executeBindings
        // pass.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        // dirtyFlags is read and written only under this lock, here and in hasPendingBindings and
        // executeBindings.
        synchronized (this) {

            dirtyFlags = 0x1L;

        }

        requestRebind();

    }


    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and stores nothing.
        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With localFieldCount 0 no field is observed, so there is never a change to report.
        return false;

    }

}

/*
 * Binds a screen that combines a refreshable list with two included layouts, each backed by its
 * own child binding. The constructor maps views and includes into a seven-slot array, hands them
 * to RefreshListBinding and registers both child bindings as contained. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to both children, so the
 * children follow this binding's rebind cycle. Changes reported through onFieldChange set one
 * dirty bit per child.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import resources.NotificationViewIds;
import app.chat.LogoHeaderBinding;
import app.ui3.IncludeLayoutIds;

public class DialogAdminBinding extends RefreshListBinding {

    /**
     * Slot 0 is the root, slots 1 and 2 hold the included layouts set below, and slots 3 to 6 come
     * from viewIdToIndex. The size 7 passed to mapBindings covers them all.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray viewIdToIndex;

    static {
        // Both includes sit under slot 0, the root. include_logo_header goes to slot 1 and
        // include_admin_more to slot 2.
        includes.setIncludes(0,

                new String[]{"include_logo_header", "include_admin_more"},

                new int[]{1, 2,},

                new int[]{IncludeLayoutIds.include_logo_header,

                        LayoutIds.include_admin_more});

        viewIdToIndex = new SparseIntArray();

        viewIdToIndex.put(NotificationViewIds.refresh_layout, 3);

        viewIdToIndex.put(NotificationViewIds.list, 4);

        viewIdToIndex.put(NotificationViewIds.empty_view, 5);

        viewIdToIndex.put(NotificationViewIds.icon_image, 6);
    }

    /**
     * Bits 0x1 and 0x2 record changes in the two child bindings, and 0x4 is the full-invalidate
     * bit set by invalidateAll. The initial -1 marks everything dirty until the constructor runs
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogAdminBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdToIndex));

    }




    private DialogAdminBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // A localFieldCount of 2 gives one slot per child binding. Slot 2 (include_admin_more) is
        // passed as logoHeader and slot 1 (include_logo_header) as adminMore.
        super(bindingComponent, root, 2, (android.widget.ImageView) bindings[6]

                        , (com.zaldebex.global.common_ui.EmptyView) bindings[5]

                        , (app.databinding2.AbstractSectionBinding) bindings[2]

                        , (LogoHeaderBinding) bindings[1]

                        , (androidx.recyclerview.widget.RecyclerView) bindings[4]

                        , (com.zaldebex.global.common_ui.lottie_refresh.LottieSwipeRefreshLayout) bindings[3]

        );

        // initialize components
        setContainedBinding(this.logoHeader);

        setContainedBinding(this.adminMore);

        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Sets only the full-invalidate bit, replacing any child-change bits. Both children
            // are then invalidated so all three rebind.
            dirtyFlags = 0x4L;

        }

        adminMore.invalidateAll();

        logoHeader.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (adminMore.hasPendingBindings()) {

            return true;

        }

        if (logoHeader.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            // Flags are cleared before the children run. A change reported while they execute
            // therefore sets a fresh bit and is not lost.
            this.dirtyFlags = 0;

        }


        // data binding executeBindings of included layouts


        ViewDataBinding.executeBindingsOn(adminMore);

        ViewDataBinding.executeBindingsOn(logoHeader);

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId 0 goes to onLogoHeaderChanged with an AbstractSectionBinding cast, and 1
        // goes to onAdminMoreChanged with a LogoHeaderBinding cast. Any other id reports no
        // change.
        switch (localFieldId) {

            case 0:

                return onLogoHeaderChanged((app.databinding2.AbstractSectionBinding) object, fieldId);

            case 1:

                return onAdminMoreChanged((LogoHeaderBinding) object, fieldId);

        }

        return false;

    }

    private boolean onLogoHeaderChanged(AbstractSectionBinding logoHeader, int fieldId) {

        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id leaves the flags alone.
        switch (fieldId) {

            // 0 stands for a change of the whole included binding
            case 0: {

                synchronized (this) {

                    dirtyFlags |= 0x1L;

                }

                return true;

            }

        }

        return false;

    }

    private boolean onAdminMoreChanged(LogoHeaderBinding adminMore, int fieldId) {

        // Mirrors onLogoHeaderChanged but sets bit 0x2, so the two children's changes stay
        // distinguishable.
        switch (fieldId) {

            // 0 stands for a change of the whole included binding
            case 0: {

                synchronized (this) {

                    dirtyFlags |= 0x2L;

                }

                return true;

            }

        }

        return false;

    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {

        // The same owner is passed on to both children, so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        this.adminMore.setLifecycleOwner(lifecycleOwner);

        this.logoHeader.setLifecycleOwner(lifecycleOwner);

    }

}

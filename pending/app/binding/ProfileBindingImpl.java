/*
 * Wires a layout of lists, headers, a scroll view and other widgets to the MessageListBinding
 * fields, and drives two included header bindings. Static tables tell mapBindings where each view
 * belongs in a 24-slot array, the private constructor hands those slots to the base class, and
 * invalidateAll schedules the first pass. Dirty state is one long guarded by the instance lock: a
 * header or logo change sets bit 0x1 or 0x2, and full invalidation sets 0x4. executeBindings takes
 * and clears the bits, sets the header icon and title on 0x4, and then runs both includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.AdBannerViewTemp;
import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.StickyScrollView;

import app.chat.ChatRoomViewModel;
import app.chat.LogoHeaderBinding;
import app.res2.BindingIds;
import app.res2.ViewIds;
import app.res.DrawableIds;
import app.res.StringIds;
import app.ui3.IncludeLayoutIds;

public class ProfileBindingImpl extends MessageListBinding {

    @Nullable
    private static final IncludedLayouts includeMap;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is the root. Its two include tags land in slots 1 and 2, so the root layout must
        // declare the includes in this order.
        includeMap =
                new ViewDataBinding.IncludedLayouts(24);
        includeMap.setIncludes(0, new String[] {"include_common_header", "include_logo_header"}, new int[] {1, 2},
                new int[] {IncludeLayoutIds.includeCommonHeader, IncludeLayoutIds.includeLogoHeader});
        // Maps view ids to fixed slots 3 to 23. The constructor's casts read these same indices,
        // so a slot number changed here must change there too.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.scrollView, 3);
        viewIdMap.put(ViewIds.headerLayout, 4);
        viewIdMap.put(ViewIds.infoText, 5);
        viewIdMap.put(ViewIds.secondaryList, 6);
        viewIdMap.put(ViewIds.animationView, 7);
        viewIdMap.put(ViewIds.bodyLayout, 8);
        viewIdMap.put(ViewIds.adBanner, 9);
        viewIdMap.put(ViewIds.actionLayout, 10);
        viewIdMap.put(ViewIds.statusText, 11);
        viewIdMap.put(ViewIds.countText, 12);
        viewIdMap.put(ViewIds.footerLayout, 13);
        viewIdMap.put(ViewIds.listLayout, 14);
        viewIdMap.put(ViewIds.rightIcon, 15);
        viewIdMap.put(ViewIds.moreText, 16);
        viewIdMap.put(ViewIds.titleText, 17);
        viewIdMap.put(ViewIds.divider, 18);
        viewIdMap.put(ViewIds.subtitleText, 19);
        viewIdMap.put(ViewIds.primaryList, 20);
        viewIdMap.put(ViewIds.emptyView, 21);
        viewIdMap.put(ViewIds.composeView, 22);
        viewIdMap.put(ViewIds.leftIcon, 23);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includeMap, viewIdMap));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per included binding. Arguments reach the base
        // constructor by position, so each cast must match the slot given for that view in
        // viewIdMap or includeMap.
        super(bindingComponent, root, 2
                , (AdBannerViewTemp) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (ImageView) bindings[23]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[4]
                , (ComposeView) bindings[22]
                , (EmptyView) bindings[21]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[10]
                , (ChatRoomViewModel) bindings[1]
                , (LogoHeaderBinding) bindings[2]
                , (ConstraintLayout) bindings[14]
                , (LottieAnimationView) bindings[7]
                , (RecyclerView) bindings[20]
                , (RecyclerView) bindings[6]
                , (StickyScrollView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (View) bindings[18]
        );
        // Links both included bindings to this one as their containing binding.
        setContainedBinding(this.commonHeader);
        setContainedBinding(this.logoHeader);
        // The base class does not keep the root, so it is held here. Clearing its tag removes the
        // layout tag once mapBindings has read it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the header text and
        // icon are set without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. After a full invalidation only bit 0x4 matters, since
            // all local work in executeBindings is keyed on it.
            mDirtyFlags = 4L;
        }
        // Includes keep their own dirty state, so each one is invalidated explicitly before the
        // rebind is scheduled.
        commonHeader.invalidateAll();
        logoHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits first, under the same lock the writers use, then the includes. A
        // pending include pass still needs this binding's executeBindings to run it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (logoHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout binds no variable, so nothing is stored and any id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the common header and slot 1 the logo header. Any other id is not observed and
        // returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((ChatRoomViewModel) object, fieldId);
            case 1 :
                return onLogoChanged((LogoHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(ChatRoomViewModel Header, int fieldId) {
        // Only a whole-object change (the _all id) marks the binding dirty. A change to a single
        // property returns false and leaves the flags alone.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLogoChanged(LogoHeaderBinding Logo, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then clears the flags under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation refreshes the header. Example: invalidateAll followed by a
        // header change gives 0x5, and 0x5 & 0x4 = 0x4, so the icon and title are set; a header
        // change alone gives 0x1, and 0x1 & 0x4 = 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            commonHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.headerIcon));
            commonHeader.setIconVisible(true);
            commonHeader.setBackVisible(true);
            commonHeader.setTitle(getRoot().getResources().getString(StringIds.headerTitle));
        }
        // Runs each include's pending bindings now, after the setters above, instead of waiting
        // for the include's own scheduled pass.
        executeBindingsOn(commonHeader);
        executeBindingsOn(logoHeader);
    }

    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): Logo
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes do not pick up the owner by themselves, so each one is given it here.
        super.setLifecycleOwner(lifecycleOwner);
        this.commonHeader.setLifecycleOwner(lifecycleOwner);
        this.logoHeader.setLifecycleOwner(lifecycleOwner);
    }
}

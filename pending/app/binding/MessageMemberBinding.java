/*
 * Binds a member row to a MsgPtrData value. It writes the age and the member nickname into two
 * text views, and it turns on outline clipping for two icons on a full invalidation. The
 * constructor resolves 17 slots, including one included location-flag layout, into the superclass
 * fields and then marks everything dirty. Setters and change callbacks OR bits into mDirtyFlags
 * under the instance lock and request a rebind. executeBindings takes a snapshot of the flags,
 * clears them, applies only the parts whose bits are set and then runs the include. Lifecycle
 * owner and invalidation are forwarded to the include so both stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.context.BindingAdapters;
import app.res2.BindingIds;
import app.res2.ViewIds;
import app.ui3.IncludeLayoutIds;

public class MessageMemberBinding extends MsgItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One slot per resolved view; slot 0, the root, holds the "include_info_location_flag"
        // include, whose binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_info_location_flag"},
            new int[] {5},
            new int[] {IncludeLayoutIds.infoLocationFlagLayout});
        // Maps each view ID to its slot in the bindings array; slots 0 to 4 are not listed, and
        // the constructor clears the tags on slots 0 to 4 after lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.memberFirstImage, 6);
        sViewsWithIds.put(ViewIds.memberSecondImage, 7);
        sViewsWithIds.put(ViewIds.memberThirdImage, 8);
        sViewsWithIds.put(ViewIds.memberFirstSection, 9);
        sViewsWithIds.put(ViewIds.memberSecondSection, 10);
        sViewsWithIds.put(ViewIds.memberThirdSection, 11);
        sViewsWithIds.put(ViewIds.memberFourthSection, 12);
        sViewsWithIds.put(ViewIds.memberNumberBadge, 13);
        sViewsWithIds.put(ViewIds.memberFifthSection, 14);
        sViewsWithIds.put(ViewIds.memberOverlayView, 15);
        sViewsWithIds.put(ViewIds.memberLottieAnimation, 16);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    public MessageMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills the 17-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MessageMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the location include,
        // handled as localFieldId 0 in onFieldChange. Arguments follow the superclass parameter
        // order, not slot order; for example, the first argument is slot 13, the number badge.
        super(bindingComponent, root, 1
            , (com.zaldebex.global.common_ui.NumberBadge) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (app.shared.IncludeInfoLocationFlagBinding) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Links the include to this binding as its container so that its changes are reported back
        // through onFieldChange.
        setContainedBinding(this.locationInclude);
        // Tags are cleared on the views that were looked up by tag rather than by ID.
        this.messageBackgroundIcon.setTag(null);
        this.removeIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.messageTitleTxt.setTag(null);
        this.messageBodyTxt.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Leaves flag 0x4 set, so the first executeBindings applies both the outline clipping and
        // the text.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x4 also falls inside the 0x6 text mask, so after
                // a full invalidation (flags = 0x4) both the clipping block and the text block
                // run.
                mDirtyFlags = 0x4L;
        }
        locationInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so this returns true when this binding is clean
        // but its include is dirty.
        if (locationInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only msgPtrDataId is accepted; any other ID returns false and changes nothing.
        boolean variableSet = true;
        if (BindingIds.msgPtrDataId == variableId) {
            setMsgPtrData((com.zaldebex.global.common_model.message.MsgPtrData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgPtrData(@Nullable com.zaldebex.global.common_model.message.MsgPtrData msgPtrData) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // the field after taking its flag snapshot, sees the new value.
        this.msgPtrData = msgPtrData;
        synchronized(this) {
            // Bit 0x2 marks the message data as dirty; the 0x6 masks in executeBindings pick it
            // up, e.g. 0x2 & 0x6 = 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.msgPtrDataId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.locationInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the include, is observed; any other ID falls through and
                // returns false.
                return onChangeLocationInclude((app.shared.IncludeInfoLocationFlagBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationInclude(app.shared.IncludeInfoLocationFlagBinding locationInclude, int fieldId) {
        // Only a change to the include as a whole sets bit 0x1; the true result tells the caller
        // that a rebind is needed.
        if (fieldId == BindingIds.includedBindingId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgPtrDataAge = null;
        com.zaldebex.global.common_model.message.MsgPtrData msgPtrData = this.msgPtrData;
        java.lang.String msgPtrDataMemNick = null;

        // Age and nickname are read only when the data bit (0x2) or the full bit (0x4) is set;
        // with null data both stay null and the text views receive null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (msgPtrData != null) {
                    // read msgPtrData.age
                    msgPtrDataAge = msgPtrData.getAge();
                    // read msgPtrData.memNick
                    msgPtrDataMemNick = msgPtrData.getMemNick();
                }
        }
        // Clipping depends on no variable, so it runs only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setClipToOutlineEnabled(this.messageBackgroundIcon, true);
            BindingAdapters.setClipToOutlineEnabled(this.removeIcon, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitleTxt, msgPtrDataAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBodyTxt, msgPtrDataMemNick);
        }
            // Runs any pending bindings of the include on every pass, whatever this binding's
            // flags are.
            ViewDataBinding.executeBindingsOn(locationInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationInclude
        flag 1 (0x2L): msgPtrData
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a sender-profile row from two variables, message pointer data and theme data, onto the
 * container, thumbnail and name views declared by MsgTimeBinding. Each setter stores its value,
 * sets its own dirty bit, notifies observers and requests a rebind. executeBindings then snapshots
 * and clears the bits under the lock and reapplies only the view properties whose bits are set. A
 * full invalidate sets 0x4, which every branch tests, so the first pass writes everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.core.context.BindingAdapters;
import app.res.DrawableIds;
import app.res2.BindingIds;
import app.res2.ViewIds;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_model.message.MsgPtrData;

public class IncludeMsgPtrProfileBindingImpl extends MsgTimeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The involvement icon is found by id into slot 3. Slots 0 to 2 hold the container,
        // thumbnail and name, whose tags the constructor clears, which gives the 4 slots asked of
        // mapBindings.
        sViewsWithIds.put(ViewIds.involvementIcon, 3);
    }

    // 0x1 msgPtrData, 0x2 themeData, 0x4 full rebind, 0x8/0x10 chosen gender icon
    private long mDirtyFlags = -1L;

    public IncludeMsgPtrProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeMsgPtrProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 goes in as
        // involvementIcon and slot 2 as name.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.name.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.msgPtrData == variableId) {
            setMsgPtrData((MsgPtrData) variable);
        }
        else if (BindingIds.themeData == variableId) {
            setThemeData((MessageThemeData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMsgPtrData(@Nullable MsgPtrData MsgPtrData) {
        this.mMsgPtrData = MsgPtrData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.msgPtrData);
        super.requestRebind();
    }

    @Override
    public void setThemeData(@Nullable MessageThemeData ThemeData) {
        this.mThemeData = ThemeData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.themeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a setter that runs during
            // this pass sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgPtrData msgPtrData = mMsgPtrData;
        java.lang.String msgPtrDataPhotoUrl = null;
        com.zaldebex.global.common_model.message.MessageThemeData themeData = mThemeData;
        boolean msgPtrDataIsMale = false;
        java.lang.String themeDataHighlightTextColor = null;
        java.lang.String msgPtrDataMemNick = null;
        int msgPtrDataIsMaleIconRes = 0;

        // Mask 0x5 means msgPtrData or a full rebind. For example, setMsgPtrData alone leaves the
        // flags at 0x1, so this block and the view updates under 0x5 run, while the 0x6 theme
        // blocks are skipped and the text colour stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null data the nick and photo URL stay null and isMale stays false, so the
                // female icon is chosen.
                if (msgPtrData != null) {
                    msgPtrDataMemNick = msgPtrData.getMemNick();
                    msgPtrDataPhotoUrl = msgPtrData.getPhotoUrl();
                    msgPtrDataIsMale = msgPtrData.isMale();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(msgPtrDataIsMale) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                msgPtrDataIsMaleIconRes = ((msgPtrDataIsMale) ? (DrawableIds.maleIcon) : (DrawableIds.femaleIcon));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (themeData != null) {
                    themeDataHighlightTextColor = themeData.getHighlightTextColor();
                }
        }
        // Outline clipping is set only on a full rebind, since it never depends on a variable.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setClipToOutlineEnabled(this.thumbnail, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setImageWithStroke(this.thumbnail, msgPtrDataPhotoUrl, msgPtrDataIsMaleIconRes, 20.0f, 20.0f, 20.0f, 20.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, msgPtrDataMemNick);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setTextColorHex(this.name, themeDataHighlightTextColor);
        }
    }
}

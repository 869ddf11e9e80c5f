/*
 * Binds one LikeLogItemData.LogItem to a row: the age, nickname and time strings go into three
 * text views, and the nickname color follows the item's isMale flag. setItem marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings takes those bits and runs only the blocks they
 * select, so outline clipping on the avatar happens only on a full refresh. A null item leaves
 * every text null and picks the female color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.context.BindingAdapters;
import app.history.BindingVariables;
import app.history.ViewIds;
import app.res.ColorIds;

public class LikeLogItemBinding extends LikeLogItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // The container and divider are found by view ID, in slots 5 and 6. They carry no binding
        // expressions, and the constructor does not clear their tags.
        viewIdToIndex.put(ViewIds.viewId3, 5);
        viewIdToIndex.put(ViewIds.viewId7, 6);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container2;

    public LikeLogItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root container, 1 the nickname, 2 the age, 3 the time and 4 the
        // avatar, plus the two ID-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdToIndex));
    }
    private LikeLogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        this.avatarView.setTag(null);
        // The root is kept apart from the base's container field, which holds the ID-mapped view
        // in slot 5.
        this.container2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.ageView.setTag(null);
        this.nickView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits. Bit 0x2 selects the avatar block and, through mask
            // 0x3, the text block, so a full refresh rebinds everything.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            // The cast accepts null, but an object of another type throws ClassCastException. Any
            // other id returns false.
            setItem((com.zaldebex.global.common_model.history.LikeLogItemData.LogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItem(com.zaldebex.global.common_model.history.LikeLogItemData.LogItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass rewrites the texts and color but skips the
            // avatar block, which tests 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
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
            // The flags are taken and cleared together under the lock, so a setItem that lands
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemMemAge = null;

        com.zaldebex.global.common_model.history.LikeLogItemData.LogItem Item = mItem;
        java.lang.String ItemTimeString = null;
        long _dirtyFlags_0 = 0x3L;
        java.lang.String ItemMemNick = null;
        boolean ItemIsMale = false;
        int ItemIsMaleItemNickViewAndroidColorColorMaleItemNickViewAndroidColorColorFemale = 0;

        // Mask 0x3 (an item change or a full refresh) gates reading the item and resolving the
        // nickname color through getColorFromResource on nickView.
        if ((_dirtyFlags_0 & dirtyFlags) != 0) {

                // With no item, the strings stay null and isMale stays false, so the color becomes
                // color_female.
                if (Item != null) {
                    // read Item.memAge
                    ItemMemAge = Item.getMemAge();
                    // read Item.timeString
                    ItemTimeString = Item.getTimeString();
                    // read Item.isMale
                    ItemIsMale = Item.isMale();
                    // read Item.memNick
                    ItemMemNick = Item.getMemNick();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemIsMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Item.isMale ? @color/color_male : @color/color_female
                ItemIsMaleItemNickViewAndroidColorColorMaleItemNickViewAndroidColorColorFemale = ItemIsMale ? getColorFromResource(nickView, ColorIds.color_male) : getColorFromResource(nickView, ColorIds.color_female);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Enables outline clipping on the avatar. Only a full refresh reaches this, never
            // setItem alone.
            BindingAdapters.setClipToOutlineEnabled(this.avatarView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null strings are passed straight to TextViewBindingAdapter.setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, ItemMemAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, ItemMemNick);
            this.nickView.setTextColor(ItemIsMaleItemNickViewAndroidColorColorMaleItemNickViewAndroidColorColorFemale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, ItemTimeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isMale ? @color/color_male : @color/color_female
        flag 3 (0x8L): item.isMale ? @color/color_male : @color/color_female
    flag mapping end*/
}

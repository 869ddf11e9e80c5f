/*
 * Binds one VideoChatLogItemData.LogItem to a call-log row. It sets the age, nickname and
 * call-type text, a nickname colour chosen by gender, and a call-type text colour and row
 * background tint chosen by whether the video type equals "vo". Changes are kept as bits in
 * mDirtyFlags: invalidateAll sets 0x2 and setItem sets 0x1, and each is followed by a rebind
 * request. executeBindings takes and clears the bits, reads the item when either bit is set, and
 * writes the views. It clips the avatar to its outline only on passes that carry 0x2. The views
 * and the item field are inherited from ItemVideoChatLogBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.core.context.BindingAdapters;
import app.res.ColorIds;
import history.BindingVariables;
import history.ViewIds;

import com.zaldebex.global.common_model.history.VideoChatLogItemData;

public class LogItemBinding extends ItemVideoChatLogBinding  {

    /**
     * No included layouts, so mapBindings works from the id map alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 are found by id only, and executeBindings never writes them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.logLayout, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The constructor's invalidateAll replaces this starting value with 2 before the first bind.
     */
    private long mDirtyFlags = -1L;


    public LogItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts by slot index must follow the superclass
        // constructor's parameter order, or same-typed views would swap roles without any error.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );

        // initialize components
        this.avatarView.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.ageView.setTag(null);
        this.nickView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // setRootTag follows the view assignments so the root maps back to this binding.
        // invalidateAll then queues the first full bind.
        invalidateAll();
    }


    /**
     * Assigns 2, dropping any pending 0x1. Since 2 & 0x3 is non-zero, the next pass still reads
     * the whole item, and the 0x2 bit also triggers avatar clipping.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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

    /**
     * Only the item id is accepted; any other id returns false, and a wrongly typed value fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((VideoChatLogItemData.LogItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x1 only. A new item rewrites texts and colours, because 0x1 & 0x3 is non-zero, but
     * leaves the avatar clipping alone.
     */
    @Override
    public void setItem(@Nullable VideoChatLogItemData.LogItem Item) {

        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    /**
     * Nothing is observed, since the constructor passes 0 fields, so every change report returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step lets a setItem made during this pass
        // schedule a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean java_lang_StringAgeTONF = false;
        boolean itemIsMale = false;
        int colorIdTextbox = 0;
        java.lang.String itemVideoSlctStringStringtv = null;
        int androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox = 0;
        java.lang.String itemMemAge = null;
        int java_lang_Stringvo1ColorIdTextboxColorId2Textbox2 = 0;
        VideoChatLogItemData.LogItem item = mItem;
        java.lang.String itemVideoSlct = null;
        java.lang.String itemMemNick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the strings null and gender false. The views are then cleared
                // and take the female nickname colour and the non-"vo" colours.
                if (item != null) {
                    // read item.memAge
                    itemMemAge = item.getMemAge();
                    // read item.male
                    itemIsMale = item.isMale();
                    // read item.videoSlctStr
                    itemVideoSlctStringStringtv = item.getVideoSlctStr();
                    // read item.videoSlct
                    itemVideoSlct = item.getVideoSlct();
                    // read item.memNick
                    itemMemNick = item.getMemNick();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsMale) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // nickname color depends on gender
                colorIdTextbox = ViewDataBinding.getColorFromResource(nickView, itemIsMale ? ColorIds.colorTextBoxMaleStart : ColorIds.colorTextBoxFemaleStart);
            // A null video type counts as not "vo", because the flag stays false until it is
            // negated.
            if (itemVideoSlct != null) {
                // read item.videoSlct.equals("vo")
                java_lang_StringAgeTONF = itemVideoSlct.equals("vo");
            }


                // read !item.videoSlct.equals("vo")
                java_lang_StringAgeTONF = !java_lang_StringAgeTONF;
            if((dirtyFlags & 0x3L) != 0) {
                if(java_lang_StringAgeTONF) {
                        dirtyFlags |= 0x88L;
                }
                else {
                        dirtyFlags |= 0x44L;
                }
            }


                // Example: videoSlct "vo" makes the negated flag false, which gives
                // colorTypeTextVo text and a colorLightRed tint. Any other value gives
                // colorTypeText and colorLightGrey. The text colour resolves against timeView and
                // the tint against the row root.
                java_lang_Stringvo1ColorIdTextboxColorId2Textbox2 = ViewDataBinding.getColorFromResource(timeView, java_lang_StringAgeTONF ? ColorIds.colorTypeText : ColorIds.colorTypeTextVo);
            if(java_lang_StringAgeTONF) {
                    androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox = ViewDataBinding.getColorFromResource(mboundView0, ColorIds.colorLightGrey);
            }
            else {
                    androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox = ViewDataBinding.getColorFromResource(mboundView0, ColorIds.colorLightRed);
            }
        }
        // only on the first bind after invalidateAll
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setClipToOutlineEnabled(this.avatarView, true);
        }
        // Writes use the same 0x3 mask as the reads, so all views reflect one snapshot of the
        // item.
        if ((dirtyFlags & 0x3L) != 0) {

                // api target 21
                if (getBuildSdkInt() >= 21) {

                    this.mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox));
                }
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, itemMemAge);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, itemMemNick);
                this.nickView.setTextColor(colorIdTextbox);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemVideoSlctStringStringtv);
                this.timeView.setTextColor(java_lang_Stringvo1ColorIdTextboxColorId2Textbox2);
        }
    }
}

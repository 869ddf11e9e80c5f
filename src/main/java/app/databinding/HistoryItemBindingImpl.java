/*
 * Binds one VideoChatHistoryItemData.UserItem to the history row views and to the included
 * drop-down badge binding. Each change is recorded as a bit in mDirtyFlags under a lock.
 * invalidateAll sets 0x4 and setUserItem sets 0x2, and both request a rebind; a full-object change
 * reported by the included binding sets 0x1. executeBindings later takes and clears the bits. When
 * 0x2 or 0x4 is set, it reads every item property at once, derives colours from gender and from
 * whether the last video type equals "vo", and writes all views. It always finishes by running the
 * included binding's pending work.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.core.context.BindingAdapters;
import app.res.ColorIds;
import ui.BadgeView;
import commonres.IncludeLayoutIds;
import history.BindingVariables;
import history.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.history.VideoChatHistoryItemData;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;

public  class HistoryItemBindingImpl extends HistoryItemBinding  {

    /**
     * The view in slot 8 (contentLayout) holds an include_btn_drop_down layout, whose binding
     * lands in slot 10. There are 18 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(8, 
            new String[] {"include_btn_drop_down"},
            new int[] {10},
            new int[] {IncludeLayoutIds.include_btn_drop_down});
        // Maps view ids to slots 11 to 17 for views that are only located here and that
        // executeBindings never writes. mapBindings puts each view found by id into its slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.infoLayout, 11);
        sViewsWithIds.put(ViewIds.containerLayout, 12);
        sViewsWithIds.put(ViewIds.animationView, 13);
        sViewsWithIds.put(ViewIds.numberBadge, 14);
        sViewsWithIds.put(ViewIds.divider, 15);
        sViewsWithIds.put(ViewIds.profileImage, 16);
        sViewsWithIds.put(ViewIds.dataLayout, 17);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;


    public HistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 18-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private HistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the included drop-down binding, handled as local
        // field 0 by onFieldChange.
        super(bindingComponent, root, 1
                , (MarriageTypeBadge) bindings[2]
                , (NumberBadge) bindings[14]
                , (ImageView) bindings[16]
                , (BadgeView) bindings[10]
                , (NumberBadge) bindings[9]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[17]
                , (NationBadge) bindings[5]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (View) bindings[15]
                , (LottieAnimationView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        // Clears the tags that mapBindings read to locate each bound view, so those tags carry no
        // layout marker once setup is done.
        this.marriageBadge.setTag(null);
        // Registers the drop-down binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.dropDownInclude);
        this.viewCountBadge.setTag(null);
        this.nationBadge.setTag(null);
        this.videoIcon.setTag(null);
        this.contentLayout.setTag(null);
        // initialize components
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.ageText.setTag(null);
        this.locationText.setTag(null);
        this.nicknameText.setTag(null);
        this.timeText.setTag(null);
        // Comes after every view assignment so the root maps back to this binding. invalidateAll
        // then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Assigns rather than ORs, so the value 4 drops any pending 0x1 or 0x2 bit. Yet 4 & 0x6 is
     * non-zero, so the next pass still reads the whole item and also runs the one-time
     * clip-to-outline step. The included binding is invalidated as well, so it redraws in the same
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        dropDownInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Work counts as pending if either this binding's bits or the included binding has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dropDownInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the userItem id; any other id returns false and changes nothing. A value of the
     * wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.userItem == variableId) {
            setUserItem((VideoChatHistoryItemData.UserItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2 only. A new item rewrites every text and colour, because 0x2 & 0x6 is non-zero, but
     * it skips the clip-to-outline step, which needs 0x4.
     */
    @Override
    public void setUserItem(@Nullable VideoChatHistoryItemData.UserItem userItem) {

        this.mUserItem = userItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.userItem);
        super.requestRebind();
    }

    /**
     * Only local field 0, the included drop-down binding, is observed. Any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDropDownChanged((BadgeView) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of the included binding's properties marks this binding dirty, and a
     * single named property returns false. Bit 0x1 is outside both the 0x6 and 0x4 masks, so the
     * resulting pass rewrites none of this row's views and only runs executeBindingsOn for the
     * include.
     */
    private boolean onDropDownChanged(BadgeView DropDown, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner down so the included binding follows the same lifecycle as the row.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dropDownInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step before any view work. A setUserItem
        // arriving during the pass therefore sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean java_lang_StringAgeTONF = false;
        boolean itemIsMale = false;
        java.lang.String java_lang_StringAge = null;
        java.lang.String itemCountryCode = null;
        java.lang.String itemTimeString = null;
        int java_lang_String = 0;
        java.lang.String itemLocaleCountry = null;
        java.lang.String itemLastVideoStr = null;
        int androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox = 0;
        java.lang.String itemLastVideoSlct = null;
        int colorIdTextbox1 = 0;
        java.lang.String itemMarriageType = null;
        VideoChatHistoryItemData.UserItem item = mUserItem;
        int java_lang_BooleanTNFNotjavaLang_BooleanFNF = 0;
        java.lang.String itemMemNick = null;

        // Entered after invalidateAll (0x4) or setUserItem (0x2). A pass started only by the
        // drop-down's 0x1 skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item, every string stays null, the count stays 0 and gender stays
                // false. The texts are then cleared, and the female nickname colour and the
                // non-"vo" colours are used.
                if (item != null) {
                    // read item.lastVideoSlct
                    itemLastVideoSlct = item.getLastVideoSlct();
                    // read item.viewCntInt
                    java_lang_String = item.viewCntInt();
                    // read item.timeString
                    itemTimeString = item.getTimeString();
                    // read item.localeCountry
                    itemLocaleCountry = item.getLocaleCountry();
                    // read item.age
                    java_lang_StringAge = item.getAge();
                    // read item.male
                    itemIsMale = item.isMale();
                    // read item.marriageType
                    itemMarriageType = item.getMarriageType();
                    // read item.lastVideoStr
                    itemLastVideoStr = item.getLastVideoStr();
                    // read item.countryCode
                    itemCountryCode = item.getCountryCode();
                    // read item.memNick
                    itemMemNick = item.getMemNick();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemIsMale) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // A null last-video type counts as not "vo", because the flag stays false until the
            // negation below.
            if (itemLastVideoSlct != null) {
                // read item.lastVideoSlct.equals("vo")
                java_lang_StringAgeTONF = itemLastVideoSlct.equals("vo");
            }

                // nickname color depends on gender
                colorIdTextbox1 = ViewDataBinding.getColorFromResource(this.nicknameText, itemIsMale ? ColorIds.colorTextBoxMaleStart : ColorIds.colorTextBoxFemaleStart);


                // read !item.lastVideoSlct.equals("vo")
                java_lang_StringAgeTONF = !java_lang_StringAgeTONF;
            if((dirtyFlags & 0x6L) != 0) {
                if(java_lang_StringAgeTONF) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }

                // After the negation, the flag is true for anything but "vo". For example, "vo"
                // gives false and picks colorBadgeTextVo text on colorLightRed, while any other
                // value or null gives colorTypeText on colorLightGrey.
                java_lang_BooleanTNFNotjavaLang_BooleanFNF = java_lang_StringAgeTONF ? ViewDataBinding.getColorFromResource(getRoot(), ColorIds.colorTypeText) : ViewDataBinding.getColorFromResource(getRoot(), ColorIds.colorBadgeTextVo);

                if(java_lang_StringAgeTONF) {

                        androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox = ViewDataBinding.getColorFromResource(getRoot(), ColorIds.colorLightGrey);
                }
                else {

                        androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox = ViewDataBinding.getColorFromResource(getRoot(), ColorIds.colorLightRed);
                }
        }
        // Writes sit under the same 0x6 mask as the reads, so every value written comes from one
        // snapshot of the item.
        if ((dirtyFlags & 0x6L) != 0) {

                this.marriageBadge.setMarriageType(itemMarriageType);
                this.dropDownInclude.setBgColor(androidColorGrayColorIdTextboxAndroidColorRedColorIdTextbox);
                this.dropDownInclude.setTextColor(java_lang_BooleanTNFNotjavaLang_BooleanFNF);
                this.dropDownInclude.setText(itemLastVideoStr);
                this.viewCountBadge.setBadgeCount(java_lang_String);
                this.nationBadge.setCountryCode(itemCountryCode);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, java_lang_StringAge);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, itemLocaleCountry);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, itemMemNick);
                this.nicknameText.setTextColor(colorIdTextbox1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemTimeString);
        }
        // only on the first bind after invalidateAll
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setClipToOutlineEnabled(this.videoIcon, true);
        }
        // Runs last so the drop-down applies the colours and text set above within this same pass.
        // It also covers passes started only by the drop-down's own 0x1 change.
        executeBindingsOn(dropDownInclude);
    }
}

/*
 * Binds one visit-history row to a VisitHistoryItemData.UserItem: text, badges and colors come
 * from the item, and the two included drop-down badge layouts get fixed styling. Dirty bits track
 * what changed: 0x1 jobBadge, 0x2 educationBadge, 0x4 a new user item and 0x8 a full invalidation.
 * bindUserItem stores the item, sets 0x4 and schedules a rebind. When 0xc matches, executeBindings
 * reads each getter once, derives visibility, label text and colors from isOnlyView and isMale,
 * and writes them to the views. The static badge styling runs only under 0x8, and both included
 * bindings are executed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.history.VisitHistoryItemData;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;
import com.zaldebex.global.common_ui.PaintView;

import app.core.context.BindingAdapters;
import app.res.ColorIds;
import app.res.StringIds;
import ui.BadgeView;
import common.IncludeLayoutIds;
import history.BindingVariables;
import history.ViewIds;

public class VisitHistoryItemBinding2 extends VisitHistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The view in slot 10 holds an include_btn_drop_down whose binding is stored in slot 14;
        // the view in slot 12 holds another whose binding is stored in slot 15.
        sIncludes.setIncludes(10, 
            new String[] {"include_btn_drop_down"},
            new int[] {14},
            new int[] {IncludeLayoutIds.include_btn_drop_down});
        sIncludes.setIncludes(12, 
            new String[] {"include_btn_drop_down"},
            new int[] {15},
            new int[] {IncludeLayoutIds.include_btn_drop_down});
        // Views with ids fill slots 16 to 31, while slots 0 to 13 are matched by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.infoLayout, 16);
        sViewsWithIds.put(ViewIds.cardLayout, 17);
        sViewsWithIds.put(ViewIds.animationView, 18);
        sViewsWithIds.put(ViewIds.countBadge, 19);
        sViewsWithIds.put(ViewIds.detailLayout, 20);
        sViewsWithIds.put(ViewIds.paintView21, 21);
        sViewsWithIds.put(ViewIds.paintView22, 22);
        sViewsWithIds.put(ViewIds.divider, 23);
        sViewsWithIds.put(ViewIds.separator, 24);
        sViewsWithIds.put(ViewIds.paintView25, 25);
        sViewsWithIds.put(ViewIds.paintView26, 26);
        sViewsWithIds.put(ViewIds.paintView27, 27);
        sViewsWithIds.put(ViewIds.statusIcon, 28);
        sViewsWithIds.put(ViewIds.paintView29, 29);
        sViewsWithIds.put(ViewIds.bottomLayout, 30);
        sViewsWithIds.put(ViewIds.infoRow, 31);
    }
    @NonNull
    private final CardView mboundView0;

    public VisitHistoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 32 slots, matching the size of the included-layouts table and the highest
        // index, 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private VisitHistoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves the two observed slots that onFieldChange handles, one
        // for each included badge binding.
        super(bindingComponent, root, 2
            , (MarriageTypeBadge) bindings[2]
            , (NumberBadge) bindings[19]
            , (BadgeView) bindings[15]
            , (NumberBadge) bindings[13]
            , (BadgeView) bindings[14]
            , (NumberBadge) bindings[11]
            , (ConstraintLayout) bindings[16]
            , (LinearLayout) bindings[31]
            , (NationBadge) bindings[5]
            , (ImageView) bindings[28]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[30]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[23]
            , (LottieAnimationView) bindings[18]
            , (PaintView) bindings[25]
            , (PaintView) bindings[26]
            , (View) bindings[24]
            , (PaintView) bindings[21]
            , (PaintView) bindings[29]
            , (PaintView) bindings[22]
            , (PaintView) bindings[27]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Each bound view's tag is cleared once mapBindings has matched it. The two includes are
        // marked contained instead, so their rebind requests go through this binding.
        this.marriageBadge.setTag(null);
        setContainedBinding(this.educationBadge);
        this.heightBadge.setTag(null);
        setContainedBinding(this.jobBadge);
        this.incomeBadge.setTag(null);
        this.nationBadge.setTag(null);
        this.onlineIcon.setTag(null);
        this.cardLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.ageText.setTag(null);
        this.heightText.setTag(null);
        this.jobText.setTag(null);
        this.incomeText.setTag(null);
        this.introText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x8 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone also satisfies the 0xc mask, so a full invalidation rebinds the item
                // fields as well as the static badge styling.
                mDirtyFlags = 0x8L;
        }
        jobBadge.invalidateAll();
        educationBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include's pending work counts, because executeBindings runs both includes at the
        // end of each pass.
        if (jobBadge.hasPendingBindings()) {
            return true;
        }
        if (educationBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userItem id is accepted. Any other id returns false, and a non-null value of
        // another type fails the cast.
        if (BindingVariables.userItem == variableId) {
            bindUserItem((VisitHistoryItemData.UserItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindUserItem(@Nullable VisitHistoryItemData.UserItem userItem) {
        this.mUserItem = userItem;
        synchronized(this) {
            // Bit 0x4 feeds the 0xc mask, so the next pass re-reads every getter of the new item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.userItem);
        // The rebind is scheduled rather than run, so the views change on the next
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jobBadge.setLifecycleOwner(lifecycleOwner);
        educationBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries jobBadge and slot 1 carries educationBadge, as the handlers' parameters
        // show; each handler marks its bit only for the _all field id.
        switch (localFieldId) {
            case 0 :
                return onDetailCntChanged((BadgeView) object, fieldId);
            case 1 :
                return onViewCntChanged((BadgeView) object, fieldId);
        }
        return false;
    }
    private boolean onDetailCntChanged(BadgeView jobBadge, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewCntChanged(BadgeView educationBadge, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userItemAge = null;
        String userItemTimeString = null;
        // 0 is View.VISIBLE, so educationBadge stays shown unless the item is only-view.
        int onlyViewVisibility = 0;
        String userItemCountryCode = null;
        String userItemLocaleCountry = null;
        int userItemViewCntInt = 0;
        String userItemMarriageType = null;
        int userItemDetailCntInt = 0;
        String userItemMemNick = null;
        int labelBackgroundColor = 0;
        int labelTextColor = 0;
        String labelText = null;
        String messageCountText = null;
        int memNickTextColor = 0;

        // Read once so the whole pass uses one item even if bindUserItem runs meanwhile.
        VisitHistoryItemData.UserItem userItem = this.mUserItem;

        // With a null item every string stays null, both counts are 0 and both flags are false, so
        // the row falls back to the default label and the female nickname color.
        if ((dirtyFlags & 0xcL) != 0) {
            String userItemSendMsgCnt = null;
            String userItemRcvMsgCnt = null;
            boolean userItemIsOnlyView = false;
            boolean userItemIsMale = false;
            if (userItem != null) {
                userItemSendMsgCnt = userItem.getSendMsgCnt();
                userItemIsOnlyView = userItem.isOnlyView();
                userItemLocaleCountry = userItem.getLocaleCountry();
                userItemMarriageType = userItem.getMarriageType();
                userItemCountryCode = userItem.getCountryCode();
                userItemRcvMsgCnt = userItem.getRcvMsgCnt();
                userItemMemNick = userItem.getMemNick();
                userItemViewCntInt = userItem.viewCntInt();
                userItemTimeString = userItem.getTimeString();
                userItemAge = userItem.getAge();
                userItemIsMale = userItem.isMale();
                userItemDetailCntInt = userItem.detailCntInt();
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (userItemIsOnlyView) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (userItemIsOnlyView) {
                        dirtyFlags |= 0x2a0L;
                }
                else {
                        dirtyFlags |= 0x150L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (userItemIsMale) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // the drop-down badge is hidden for "only view" items
            if (userItemIsOnlyView) {
                onlyViewVisibility = View.GONE;
            }
            // Colors are resolved through each view's own context. For example, isOnlyView true
            // picks label_bg_only_view, label_only_view and label_text_only_view for nameText, and
            // false picks the three default resources.
            labelBackgroundColor = ViewDataBinding.getColorFromResource(nameText, userItemIsOnlyView ? ColorIds.label_bg_only_view : ColorIds.label_bg_default);
            labelText = userItemIsOnlyView ? nameText.getResources().getString(StringIds.label_only_view) : nameText.getResources().getString(StringIds.label_default);
            labelTextColor = ViewDataBinding.getColorFromResource(nameText, userItemIsOnlyView ? ColorIds.label_text_only_view : ColorIds.label_text_default);
            // The format receives the received count first and the sent count second; a null item
            // passes both as null.
            messageCountText = jobText.getResources().getString(StringIds.message_count_format, userItemRcvMsgCnt, userItemSendMsgCnt);
            memNickTextColor = ViewDataBinding.getColorFromResource(incomeText, userItemIsMale ? ColorIds.nick_male : ColorIds.nick_female);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.marriageBadge.setMarriageType(userItemMarriageType);
            this.educationBadge.getRoot().setVisibility(onlyViewVisibility);
            // heightBadge shows detailCntInt and incomeBadge shows viewCntInt; a null item puts 0
            // on both.
            this.heightBadge.setBadgeCount(userItemDetailCntInt);
            this.incomeBadge.setBadgeCount(userItemViewCntInt);
            this.nationBadge.setCountryCode(userItemCountryCode);
            // Despite the name, nameText shows the only-view/default label, and incomeText shows
            // the nickname.
            TextViewBindingAdapter.setText(this.nameText, labelText);
            this.nameText.setTextColor(labelTextColor);
            TextViewBindingAdapter.setText(this.ageText, userItemAge);
            TextViewBindingAdapter.setText(this.heightText, userItemLocaleCountry);
            TextViewBindingAdapter.setText(this.jobText, messageCountText);
            TextViewBindingAdapter.setText(this.incomeText, userItemMemNick);
            this.incomeText.setTextColor(memNickTextColor);
            TextViewBindingAdapter.setText(this.introText, userItemTimeString);
            // Background tint lists need API 21, so on older builds the label background is not
            // tinted and only the text and its color change.
            if(getBuildSdkInt() >= 21) {

                this.nameText.setBackgroundTintList(Converters.convertColorToColorStateList(labelBackgroundColor));
            }
        }
        // Only invalidateAll sets 0x8, so these fixed labels and colors are written after
        // construction and on later full invalidations, but never on a plain item change. jobBadge
        // always carries the only-view style and educationBadge the default style.
        if ((dirtyFlags & 0x8L) != 0) {
            this.educationBadge.setBgColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.label_bg_default));
            this.educationBadge.setTextColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.label_text_default));
            this.educationBadge.setText(getRoot().getResources().getString(StringIds.label_default));
            this.jobBadge.setBgColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.label_bg_only_view));
            this.jobBadge.setTextColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.label_text_only_view));
            this.jobBadge.setText(getRoot().getResources().getString(StringIds.label_only_view));
            // The outline clipping for onlineIcon is likewise set only in this full-invalidation
            // branch.
            BindingAdapters.setClipToOutlineEnabled(this.onlineIcon, true);
        }
        // Runs the includes' own bindings on every pass, so the setter calls made on them above
        // take effect now rather than on a later frame.
        ViewDataBinding.executeBindingsOn(jobBadge);
        ViewDataBinding.executeBindingsOn(educationBadge);
    }
    /**
     * Starts as all ones; invalidateAll in the constructor overwrites it with 0x8 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

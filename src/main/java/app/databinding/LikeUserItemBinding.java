/*
 * Which views refresh depends on two dirty bits: setUser sets 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears both under the lock. Either bit rewrites every user-driven
 * view, meaning the badges, the texts and the nickname color chosen by isMale. Only 0x2 also
 * enables outline clipping on the avatar. Of the 25 located views, slots 0 to 9 are bound here,
 * while slots 10 to 24 are found by view ID and exposed only through the base class fields.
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

/**
 * Binds a LorriTroItemData.UserItem to the badges and texts. It shows or hides the swipe-up and
 * interest counts through the item's visibility methods.
 */
public class LikeUserItemBinding extends LikeUserItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // Fifteen views are mapped by ID to slots 10 to 24. None has a binding expression, and the
        // constructor leaves their tags alone.
        viewIdToIndex.put(ViewIds.viewId39, 10);
        viewIdToIndex.put(ViewIds.viewId6, 11);
        viewIdToIndex.put(ViewIds.viewId10, 12);
        viewIdToIndex.put(ViewIds.viewId29, 13);
        viewIdToIndex.put(ViewIds.viewId5, 14);
        viewIdToIndex.put(ViewIds.viewId14, 15);
        viewIdToIndex.put(ViewIds.viewId16, 16);
        viewIdToIndex.put(ViewIds.viewId7, 17);
        viewIdToIndex.put(ViewIds.viewId13, 18);
        viewIdToIndex.put(ViewIds.viewId11, 19);
        viewIdToIndex.put(ViewIds.viewId38, 20);
        viewIdToIndex.put(ViewIds.viewId51, 21);
        viewIdToIndex.put(ViewIds.viewId35, 22);
        viewIdToIndex.put(ViewIds.viewId12, 23);
        viewIdToIndex.put(ViewIds.viewId17, 24);
    }

    // views
    private final androidx.cardview.widget.CardView cardView;
    private final android.widget.TextView swipeUpView;

    public LikeUserItemBinding(DataBindingComponent bindingComponent, View root) {
        // Bound slots: 0 card root, 1 avatar, 2 marriage badge, 3 nickname, 4 age, 5 interest
        // count, 6 swipe-up count, 7 nation badge, 8 locale, 9 time.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewIdToIndex));
    }
    private LikeUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zaldebex.global.common_ui.MarriageTypeBadge) bindings[2]
                , (com.zaldebex.global.common_ui.NumberBadge) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[10]
                , (com.zaldebex.global.common_ui.NationBadge) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.view.View) bindings[17]
                , (com.airbnb.lottie.LottieAnimationView) bindings[12]
                , (com.zaldebex.global.common_ui.PaintView) bindings[19]
                , (com.zaldebex.global.common_ui.PaintView) bindings[23]
                , (android.view.View) bindings[18]
                , (com.zaldebex.global.common_ui.PaintView) bindings[15]
                , (com.zaldebex.global.common_ui.PaintView) bindings[16]
                , (com.zaldebex.global.common_ui.PaintView) bindings[24]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                );
        this.marriageBadge.setTag(null);
        this.nationBadge.setTag(null);
        this.avatarImage.setTag(null);
        // The card root and the swipe-up text view are bound here but are not base-class fields,
        // so they are held in private fields.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.swipeUpView = (android.widget.TextView) bindings[6];
        this.swipeUpView.setTag(null);
        this.ageView.setTag(null);
        this.interestView.setTag(null);
        this.localeView.setTag(null);
        this.nickView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views, with null strings if no user
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so pending bits are replaced. Bit 0x2 matches both mask 0x3
            // and mask 0x2, so a full refresh also reapplies the avatar clipping.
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
        if (BindingVariables.user == variableId) {
            // A null user is accepted, but another type throws ClassCastException. Unknown ids
            // return false.
            setUser((com.zaldebex.global.common_model.history.LorriTroItemData.UserItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setUser(com.zaldebex.global.common_model.history.LorriTroItemData.UserItem User) {
        this.mUser = User;
        synchronized(this) {
            // Only bit 0x1 is set. For example, flags of 0x1 pass mask 0x3 but fail mask 0x2, so
            // changing the user skips the avatar clipping.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.user);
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
            // Copying and clearing happen in one locked step, so a setUser that lands mid-pass
            // sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String UserLocaleCountry = null;
        long _dirtyFlags_0 = 0x3L;
        java.lang.String UserCountryCode = null;
        java.lang.String UserInterestUpCnt = null;

        java.lang.String UserAge = null;

        java.lang.String UserMemNick = null;

        java.lang.String UserSwipeUpCnt = null;
        boolean UserIsMale = false;
        boolean UserVisibleSwipeUpCntAndroidVisibleViewGoneView = false;
        boolean UserVisibleInterestUpCntAndroidVisibleViewGoneView = false;
        java.lang.String UserTimeString = null;
        int UserIsMaleAndroidColorColorMaleAndroidColorColorFemale = 0;
        java.lang.String UserMarriageType = null;

        com.zaldebex.global.common_model.history.LorriTroItemData.UserItem User = mUser;

        if ((_dirtyFlags_0 & dirtyFlags) != 0) {

                // With a null user every string stays null and both visibility flags and isMale
                // stay false, so the nickname gets color_female.
                if (User != null) {
                    // read User.swipeUpCnt
                    UserSwipeUpCnt = User.getSwipeUpCnt();
                    // read User.interestUpCnt
                    UserInterestUpCnt = User.getInterestUpCnt();
                    // read User.timeString
                    UserTimeString = User.getTimeString();
                    // read User.visibleSwipeUpCnt()
                    UserVisibleSwipeUpCntAndroidVisibleViewGoneView = User.visibleSwipeUpCnt();
                    // read User.localeCountry
                    UserLocaleCountry = User.getLocaleCountry();
                    // read User.age
                    UserAge = User.getAge();
                    // read User.isMale
                    UserIsMale = User.isMale();
                    // read User.marriageType
                    UserMarriageType = User.getMarriageType();
                    // read User.visibleInterestUpCnt()
                    UserVisibleInterestUpCntAndroidVisibleViewGoneView = User.visibleInterestUpCnt();
                    // read User.countryCode
                    UserCountryCode = User.getCountryCode();
                    // read User.memNick
                    UserMemNick = User.getMemNick();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(UserIsMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read User.isMale ? @color/color_male : @color/color_female
                UserIsMaleAndroidColorColorMaleAndroidColorColorFemale = UserIsMale ? getColorFromResource(nickView, ColorIds.color_male) : getColorFromResource(nickView, ColorIds.color_female);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The badges receive the raw marriage type and country code strings, which are null
            // when there is no user.
            this.marriageBadge.setMarriageType(UserMarriageType);
            this.nationBadge.setCountryCode(UserCountryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swipeUpView, UserSwipeUpCnt);
            // Text and visibility are both written on every pass under mask 0x3.
            // BindingAdapters.setVisible therefore always gets the current user's
            // visibleSwipeUpCnt() result, never a stale one.
            BindingAdapters.setVisible(this.swipeUpView, UserVisibleSwipeUpCntAndroidVisibleViewGoneView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, UserAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interestView, UserInterestUpCnt);
            BindingAdapters.setVisible(this.interestView, UserVisibleInterestUpCntAndroidVisibleViewGoneView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.localeView, UserLocaleCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, UserMemNick);
            // The color comes from getColorFromResource on nickView: isMale true picks color_male
            // and false picks color_female.
            this.nickView.setTextColor(UserIsMaleAndroidColorColorMaleAndroidColorColorFemale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, UserTimeString);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Clipping is set once per full refresh, not on each setUser.
            BindingAdapters.setClipToOutlineEnabled(this.avatarImage, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.isMale ? @color/color_male : @color/color_female
        flag 3 (0x8L): user.isMale ? @color/color_male : @color/color_female
    flag mapping end*/
}

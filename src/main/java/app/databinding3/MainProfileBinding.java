/*
 * Binds the full profile screen layout: it locates 104 views and included layouts, hands them to
 * ProfileDetailBinding, and drives five nested bindings for the included sections. Its own state
 * is one dirty-flag word; bits 1 to 16 are set when an observed included binding reports a full
 * change, and bit 32 is set by invalidateAll. executeBindings applies fixed text colors, footer
 * text and icon sizes and scroll-view visibility only when bit 32 is set, then runs each nested
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to the same five
 * nested bindings, so the tree acts as one unit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zaldebex.global.common_ui.AdBannerViewTemp;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.ProfileDotIndicator;
import com.zaldebex.global.common_ui.StickyScrollView;

import app.common.IncludeLayoutIds;
import sharedbinding.CounterItem;
import sharedbinding.IncludedAdBinding;
import sharedbinding.IncludedFooterBinding;
import app.core.context.BindingAdapters;
import app.profile.BindingIds;
import app.profile.LayoutIds;
import app.profile.ResourceIds;
import app.res.ColorIds;
import app.res.DimenIds;

public class MainProfileBinding extends ProfileDetailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Five text views at slots 5 to 9 that the parent class does not expose; executeBindings sets
     * their text color.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Dirty bits: 1 card, 2 header, 4 counter, 8 ad, 16 footer, each set by its change handler,
     * and 32 for a full refresh. Starts with all bits set so the binding counts as pending until
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public MainProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 104 slots: 15 to 103 come from view IDs in sViewsWithIds, 10 to 14 are the included
        // layouts listed in sIncludes, and 0 to 9 are views found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 104, sIncludes, sViewsWithIds));
    }

    private MainProfileBinding(DataBindingComponent component, View root, Object[] paramBindings) {
        // localFieldCount is 5, one observed field per included binding, matching cases 0 to 4 of
        // onFieldChange. Each cast must match the view type at that slot or construction fails
        // with ClassCastException; the included bindings arrive from slots 10 to 14.
        super(component, root, 5, (AdBannerViewTemp) paramBindings[45], (ImageView) paramBindings[72],
                (ConstraintLayout) paramBindings[101], (MaterialButton) paramBindings[32], (Button) paramBindings[100],
                (MaterialButton) paramBindings[48], (MaterialButton) paramBindings[35], (MaterialButton) paramBindings[42],
                (ImageView) paramBindings[76], (MaterialButton) paramBindings[96], (MaterialButton) paramBindings[94],
                (ImageView) paramBindings[83], (MaterialButton) paramBindings[95], (ImageView) paramBindings[74],
                (MaterialButton) paramBindings[30], (ImageView) paramBindings[73], (ImageView) paramBindings[98],
                (ImageView) paramBindings[17], (ImageView) paramBindings[64], (TextView) paramBindings[37],
                (ImageView) paramBindings[97], (MaterialButton) paramBindings[31], (ConstraintLayout) paramBindings[50],
                (ConstraintLayout) paramBindings[44], (ConstraintLayout) paramBindings[15],
                (ConstraintLayout) paramBindings[46], (ConstraintLayout) paramBindings[75],
                (ConstraintLayout) paramBindings[66], (ConstraintLayout) paramBindings[2],
                (ConstraintLayout) paramBindings[61], (ConstraintLayout) paramBindings[69],
                (ConstraintLayout) paramBindings[19], (ConstraintLayout) paramBindings[3],
                (ConstraintLayout) paramBindings[84], (IncludedAdBinding) paramBindings[10],
                (ProfileHeaderBinding) paramBindings[12], (CardInfoBinding) paramBindings[14],
                (IncludedFooterBinding) paramBindings[13], (CounterItem) paramBindings[11],
                (ProfileDotIndicator) paramBindings[18], (ImageView) paramBindings[26], (ImageView) paramBindings[90],
                (ImageView) paramBindings[89], (ImageView) paramBindings[93], (ImageView) paramBindings[92],
                (ImageView) paramBindings[91], (ImageView) paramBindings[25], (ImageView) paramBindings[29],
                (ImageView) paramBindings[28], (ImageView) paramBindings[27], (ImageView) paramBindings[102],
                (ImageView) paramBindings[85], (TextView) paramBindings[79], (NationBadge) paramBindings[87],
                (ImageView) paramBindings[77], (ImageView) paramBindings[70], (MarriageTypeBadge) paramBindings[82],
                (ConstraintLayout) paramBindings[99], (ConstraintLayout) paramBindings[4],
                (LinearLayout) paramBindings[54], (LinearLayout) paramBindings[88], (ConstraintLayout) paramBindings[78],
                (LinearLayout) paramBindings[52], (ConstraintLayout) paramBindings[33], (LinearLayout) paramBindings[59],
                (LinearLayout) paramBindings[58], (ConstraintLayout) paramBindings[40], (LinearLayout) paramBindings[56],
                (LinearLayout) paramBindings[39], (LinearLayout) paramBindings[43], (ConstraintLayout) paramBindings[0],
                (RecyclerView) paramBindings[49], (StickyScrollView) paramBindings[1], (ImageView) paramBindings[24],
                (TextView) paramBindings[38], (TextView) paramBindings[22], (TextView) paramBindings[51],
                (TextView) paramBindings[103], (TextView) paramBindings[55], (TextView) paramBindings[47],
                (TextView) paramBindings[86], (TextView) paramBindings[53], (MarriageTypeBadge) paramBindings[23],
                (TextView) paramBindings[34], (TextView) paramBindings[20], (TextView) paramBindings[67],
                (TextView) paramBindings[60], (TextView) paramBindings[81], (TextView) paramBindings[41],
                (TextView) paramBindings[36], (TextView) paramBindings[57], (TextView) paramBindings[63],
                (TextView) paramBindings[62], (TextView) paramBindings[71], (View) paramBindings[68],
                (View) paramBindings[65], (View) paramBindings[21], (ViewPager2) paramBindings[16],
                (View) paramBindings[80]);
        // Views that were found by binding tags have those tags cleared once mapped.
        this.sectionFour.setTag(null);
        this.sectionEight.setTag(null);
        // Registering each included binding makes this binding its container, so a rebind request
        // raised inside an included layout is routed through this one.
        this.setContainedBinding(this.includedAdBinding);
        this.setContainedBinding(this.playerState);
        this.setContainedBinding(this.counterItem);
        this.setContainedBinding(this.includedFooterBinding);
        this.setContainedBinding(this.upButton);
        this.detailLayout.setTag(null);
        // These five views are assigned after the super call because they are fields of this class
        // only.
        this.mboundView5 = (TextView) paramBindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) paramBindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) paramBindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) paramBindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) paramBindings[9];
        this.mboundView9.setTag(null);
        this.bottomLayout.setTag(null);
        this.stickyScrollView.setTag(null);
        // The binding is stored on the root before invalidateAll schedules the first pass, which
        // then applies the bit-32 values.
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the index of the observed field: 0 card, 1 header, 2 counter, 3 ad, 4
        // footer; any other id is ignored and returns false.
        switch(localFieldId) {
            case 0:
                return this.onCardChanged((app.databinding3.CardInfoBinding)object, fieldId);
            case 1:
                return this.onHeaderChanged((app.databinding3.ProfileHeaderBinding)object, fieldId);
            case 2:
                return this.onCounterChanged((CounterItem)object, fieldId);
            case 3:
                return this.onMoreChanged((IncludedAdBinding)object, fieldId);
            case 4:
                return this.onLocationChanged((IncludedFooterBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 only when the whole included binding changed (BindingIds.all) and returns true
     * so a rebind is scheduled; a single-field change returns false and schedules nothing.
     */
    private boolean onCardChanged(CardInfoBinding observable, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as onCardChanged, using bit 2.
     */
    private boolean onHeaderChanged(ProfileHeaderBinding observable, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule, using bit 4.
     */
    private boolean onCounterChanged(CounterItem observable, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule, using bit 8.
     */
    private boolean onMoreChanged(IncludedAdBinding observable, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule, using bit 16.
     */
    private boolean onLocationChanged(IncludedFooterBinding observable, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a change arriving during this pass sets
            // fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only the full-refresh bit drives the values below; for example, after onHeaderChanged
        // dirtyFlags is 2, 2 & 32 is 0, and only the nested-binding calls at the end run.
        long color = dirtyFlags & 32L;
        int num7 = 0;
        if (color != 0L) {
            // A color resource id, not a resolved color; it stays 0 when bit 32 is clear, but it
            // is used only inside the same check.
            num7 = ColorIds.text_highlight;
        }

        // Bit 32 is tested again to apply the values resolved above; all of them are layout
        // constants.
        if (color != 0L) {
            // Resources.getDimension returns the dimension converted to pixels, taken here from
            // the root view's resources, and the result is handed to the footer binding.
            this.includedFooterBinding.setTextSize(this.getRoot().getResources().getDimension(DimenIds.count_text_size));
            this.includedFooterBinding.setIconSize(this.getRoot().getResources().getDimension(DimenIds.count_icon_size));
            BindingAdapters.setTextColorRes(this.mboundView5, num7);
            BindingAdapters.setTextColorRes(this.mboundView6, num7);
            BindingAdapters.setTextColorRes(this.mboundView7, num7);
            BindingAdapters.setTextColorRes(this.mboundView8, num7);
            BindingAdapters.setTextColorRes(this.mboundView9, num7);
            // Forces the scroll view visible on each full refresh.
            BindingAdapters.setVisible(this.stickyScrollView, true);
        }

        // Runs any pending bindings of each nested binding after this layout's own views are set,
        // whether or not a bit was set here.
        ViewDataBinding.executeBindingsOn(this.includedAdBinding);
        ViewDataBinding.executeBindingsOn(this.upButton);
        ViewDataBinding.executeBindingsOn(this.playerState);
        ViewDataBinding.executeBindingsOn(this.includedFooterBinding);
        ViewDataBinding.executeBindingsOn(this.counterItem);
    }

    /**
     * Sets only bit 32, replacing any pending change bits, and invalidates each nested binding so
     * the whole tree refreshes on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }
        includedAdBinding.invalidateAll();
        upButton.invalidateAll();
        playerState.invalidateAll();
        includedFooterBinding.invalidateAll();
        counterItem.invalidateAll();
        // requestRebind comes last so the pass it schedules sees the new flags of this binding and
        // every nested one.
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the five nested ones has any; it checks its
     * own flags under the lock first and stops at the first binding that answers true.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedAdBinding.hasPendingBindings()) {
            return true;
        } else if (this.upButton.hasPendingBindings()) {
            return true;
        } else if (this.playerState.hasPendingBindings()) {
            return true;
        } else if (this.includedFooterBinding.hasPendingBindings()) {
            return true;
        } else if (this.counterItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to every nested binding so they observe data on the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedAdBinding.setLifecycleOwner(lifecycleOwner);
        this.upButton.setLifecycleOwner(lifecycleOwner);
        this.playerState.setLifecycleOwner(lifecycleOwner);
        this.includedFooterBinding.setLifecycleOwner(lifecycleOwner);
        this.counterItem.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored; any id is reported as handled.
        return true;
    }

    static {
        // Include table sized to the 104 slots; each setIncludes entry gives a parent slot, the
        // included layout names, their binding slots and their layout ids.
        sIncludes = new IncludedLayouts(104);
        // Parent slot 0 holds include_profile_more at slot 14, which the constructor casts to
        // CardInfoBinding.
        sIncludes.setIncludes(0, new String[]{"include_profile_more"}, new int[]{14}, new int[]{LayoutIds.include_profile_more});
        // Parent slot 2 holds two includes: slot 11, cast to CounterItem, and slot 12, cast to
        // ProfileHeaderBinding.
        sIncludes.setIncludes(2, new String[]{"include_user_time_weather", "include_map_tooltip"}, new int[]{11, 12}, new int[]{IncludeLayoutIds.include_user_time_weather, LayoutIds.include_map_tooltip});
        // Slot 10, under parent slot 3, becomes the IncludedAdBinding.
        sIncludes.setIncludes(3, new String[]{"include_info_location_flag"}, new int[]{10}, new int[]{IncludeLayoutIds.include_info_location_flag});
        // Slot 13, under parent slot 4, becomes the IncludedFooterBinding.
        sIncludes.setIncludes(4, new String[]{"include_msg_cnt"}, new int[]{13}, new int[]{IncludeLayoutIds.include_msg_cnt});
        // View IDs for slots 15 to 103 in order; mapBindings places a view carrying one of these
        // IDs at the listed slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.photo_layout, 15);
        sViewsWithIds.put(ResourceIds.photo_pager, 16);
        sViewsWithIds.put(ResourceIds.photo_empty_image, 17);
        sViewsWithIds.put(ResourceIds.photo_indicator, 18);
        sViewsWithIds.put(ResourceIds.summary_layout, 19);
        sViewsWithIds.put(ResourceIds.name_text, 20);
        sViewsWithIds.put(ResourceIds.status_view, 21);
        sViewsWithIds.put(ResourceIds.age_text, 22);
        sViewsWithIds.put(ResourceIds.marriage_type_badge, 23);
        sViewsWithIds.put(ResourceIds.summary_icon, 24);
        sViewsWithIds.put(ResourceIds.summary_badge_1, 25);
        sViewsWithIds.put(ResourceIds.summary_badge_2, 26);
        sViewsWithIds.put(ResourceIds.summary_badge_3, 27);
        sViewsWithIds.put(ResourceIds.summary_badge_4, 28);
        sViewsWithIds.put(ResourceIds.summary_badge_5, 29);
        sViewsWithIds.put(ResourceIds.action_button_1, 30);
        sViewsWithIds.put(ResourceIds.action_button_2, 31);
        sViewsWithIds.put(ResourceIds.action_button_3, 32);
        sViewsWithIds.put(ResourceIds.intro_layout, 33);
        sViewsWithIds.put(ResourceIds.intro_title_text, 34);
        sViewsWithIds.put(ResourceIds.intro_button, 35);
        sViewsWithIds.put(ResourceIds.intro_text, 36);
        sViewsWithIds.put(ResourceIds.intro_count_text, 37);
        sViewsWithIds.put(ResourceIds.intro_hint_text, 38);
        sViewsWithIds.put(ResourceIds.intro_tag_layout, 39);
        sViewsWithIds.put(ResourceIds.interest_layout, 40);
        sViewsWithIds.put(ResourceIds.interest_title_text, 41);
        sViewsWithIds.put(ResourceIds.interest_button, 42);
        sViewsWithIds.put(ResourceIds.interest_list_layout, 43);
        sViewsWithIds.put(ResourceIds.ad_layout, 44);
        sViewsWithIds.put(ResourceIds.ad_banner, 45);
        sViewsWithIds.put(ResourceIds.photo_list_layout, 46);
        sViewsWithIds.put(ResourceIds.photo_list_title_text, 47);
        sViewsWithIds.put(ResourceIds.photo_list_button, 48);
        sViewsWithIds.put(ResourceIds.photo_list, 49);
        sViewsWithIds.put(ResourceIds.detail_layout, 50);
        sViewsWithIds.put(ResourceIds.detail_title_text, 51);
        sViewsWithIds.put(ResourceIds.detail_row_1, 52);
        sViewsWithIds.put(ResourceIds.detail_text_1, 53);
        sViewsWithIds.put(ResourceIds.detail_row_2, 54);
        sViewsWithIds.put(ResourceIds.detail_text_2, 55);
        sViewsWithIds.put(ResourceIds.detail_row_3, 56);
        sViewsWithIds.put(ResourceIds.detail_text_3, 57);
        sViewsWithIds.put(ResourceIds.detail_row_4, 58);
        sViewsWithIds.put(ResourceIds.detail_row_5, 59);
        sViewsWithIds.put(ResourceIds.detail_text_4, 60);
        sViewsWithIds.put(ResourceIds.location_layout, 61);
        sViewsWithIds.put(ResourceIds.location_title_text, 62);
        sViewsWithIds.put(ResourceIds.location_text, 63);
        sViewsWithIds.put(ResourceIds.location_icon, 64);
        sViewsWithIds.put(ResourceIds.location_divider, 65);
        sViewsWithIds.put(ResourceIds.distance_layout, 66);
        sViewsWithIds.put(ResourceIds.distance_text, 67);
        sViewsWithIds.put(ResourceIds.distance_divider, 68);
        sViewsWithIds.put(ResourceIds.time_layout, 69);
        sViewsWithIds.put(ResourceIds.time_icon, 70);
        sViewsWithIds.put(ResourceIds.time_text, 71);
        sViewsWithIds.put(ResourceIds.toolbar_image_1, 72);
        sViewsWithIds.put(ResourceIds.toolbar_image_2, 73);
        sViewsWithIds.put(ResourceIds.toolbar_image_3, 74);
        sViewsWithIds.put(ResourceIds.toolbar_layout, 75);
        sViewsWithIds.put(ResourceIds.toolbar_image_4, 76);
        sViewsWithIds.put(ResourceIds.toolbar_image_5, 77);
        sViewsWithIds.put(ResourceIds.header_layout, 78);
        sViewsWithIds.put(ResourceIds.header_title_text, 79);
        sViewsWithIds.put(ResourceIds.header_divider, 80);
        sViewsWithIds.put(ResourceIds.header_name_text, 81);
        sViewsWithIds.put(ResourceIds.header_marriage_badge, 82);
        sViewsWithIds.put(ResourceIds.header_image, 83);
        sViewsWithIds.put(ResourceIds.header_info_layout, 84);
        sViewsWithIds.put(ResourceIds.header_info_icon, 85);
        sViewsWithIds.put(ResourceIds.header_info_text, 86);
        sViewsWithIds.put(ResourceIds.nation_badge, 87);
        sViewsWithIds.put(ResourceIds.icon_row_layout, 88);
        sViewsWithIds.put(ResourceIds.icon_row_image_1, 89);
        sViewsWithIds.put(ResourceIds.icon_row_image_2, 90);
        sViewsWithIds.put(ResourceIds.icon_row_image_3, 91);
        sViewsWithIds.put(ResourceIds.icon_row_image_4, 92);
        sViewsWithIds.put(ResourceIds.icon_row_image_5, 93);
        sViewsWithIds.put(ResourceIds.bottom_button_1, 94);
        sViewsWithIds.put(ResourceIds.bottom_button_2, 95);
        sViewsWithIds.put(ResourceIds.bottom_button_3, 96);
        sViewsWithIds.put(ResourceIds.bottom_image_1, 97);
        sViewsWithIds.put(ResourceIds.bottom_image_2, 98);
        sViewsWithIds.put(ResourceIds.bottom_layout, 99);
        sViewsWithIds.put(ResourceIds.bottom_action_button, 100);
        sViewsWithIds.put(ResourceIds.bottom_bar_layout, 101);
        sViewsWithIds.put(ResourceIds.bottom_icon, 102);
        // The last slot is 103, so the array length of 104 covers every index.
        sViewsWithIds.put(ResourceIds.bottom_text, 103);
    }
}

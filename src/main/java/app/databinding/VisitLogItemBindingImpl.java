/*
 * Binds one visit-log row. bindLogItem stores the item and sets dirty bit 0x1, invalidateAll sets
 * 0x2, and requestRebind later runs executeBindings, which snapshots and clears the flags under
 * the lock and then writes the views. The item fills the nickname, age and time text, and its
 * viewType flag picks the status tag's background, string and color and the root's tint. Its male
 * flag picks the nickname color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.core.context.BindingAdapters;
import ids.BR;
import ids.ViewIds;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.StringIds;

public class VisitLogItemBindingImpl extends VisitLogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container and divider are found by id, in slots 6 and 7; slots 1 to 5 are the
        // views located by their layout tags.
        sViewsWithIds.put(ViewIds.containerLayout, 6);
        sViewsWithIds.put(ViewIds.divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VisitLogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VisitLogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order: statusText is slot 1, nickText 2, ageText 3, timeText
        // 4 and profileImage 5, out of 8 slots with the root in 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the views in slots 1 to 5 and the root.
        this.statusText.setTag(null);
        this.profileImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ageText.setTag(null);
        this.nickText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. That loses nothing,
                // because 0x2 alone still passes the 0x3 test in executeBindings and rewrites
                // every view.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the logItem id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.logItem == variableId) {
            bindLogItem((com.zaldebex.global.common_model.history.VisitLogItemData.LogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindLogItem(@Nullable com.zaldebex.global.common_model.history.VisitLogItemData.LogItem LogItem) {
        this.mLogItem = LogItem;
        synchronized(this) {
            // Sets only bit 0x1, so the next executeBindings rewrites text, colors and tint but
            // skips the clip-to-outline step, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the logItem property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.logItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a bind that arrives during the view writes
            // sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldebex.global.common_model.history.VisitLogItemData.LogItem logItem = this.mLogItem;
        java.lang.String androidTextStringRUserTotalProbabilityAddProbabilityLogItemMemAgeLogItemMemNickLogItemAddBonusLogItemAddProbabilityLogItemTimeAllViewT = null;
        java.lang.String logItemMemAge = null;
        java.lang.String logItemTimeString = null;
        java.lang.String logItemMemNick = null;
        boolean logItemMale = false;
        android.graphics.drawable.Drawable statusBackgroundAndroidDrawableBgStatusUserTotalProbabilityColorD50FB569A5 = null;
        boolean logItemViewType = false;
        int colorValCRv110RgbContainerTag = 0;
        int viewTypeViewStatusStatusText = 0;
        int viewTypeAndroidTextStringRUserTotalProbabilityAddProbabilityAllViewTextIds = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item the locals keep their defaults: the texts are set to null, and
                // both flags read false, which picks the default tag resources and the female
                // nickname color.
                if (logItem != null) {
                    // read logItem.memAge
                    logItemMemAge = logItem.getMemAge();
                    // read logItem.timeString
                    logItemTimeString = logItem.getTimeString();
                    // read logItem.viewType
                    logItemViewType = logItem.isViewType();
                    // read logItem.male
                    logItemMale = logItem.isMale();
                    // read logItem.memNick
                    logItemMemNick = logItem.getMemNick();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(logItemViewType) {
                        dirtyFlags |= 0xa28L;
                }
                else {
                        dirtyFlags |= 0x514L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(logItemMale) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // With viewType true this picks the view-type tag background, string and text
                // color and the view-type container tint; with false it picks the default set for
                // all four.
                statusBackgroundAndroidDrawableBgStatusUserTotalProbabilityColorD50FB569A5 = AppCompatResources.getDrawable(statusText.getContext(), logItemViewType ? DrawableIds.viewTypeTagBackground : DrawableIds.defaultTagBackground);
                androidTextStringRUserTotalProbabilityAddProbabilityLogItemMemAgeLogItemMemNickLogItemAddBonusLogItemAddProbabilityLogItemTimeAllViewT = statusText.getResources().getString(logItemViewType ? StringIds.viewTypeTag : StringIds.defaultTag);
                viewTypeViewStatusStatusText = getColorFromResource(statusText, logItemViewType ? ColorIds.viewTypeTagText : ColorIds.defaultTagText);
                // The nickname color depends only on male: true picks the male color, and false
                // (including a null item) picks the female one.
                viewTypeAndroidTextStringRUserTotalProbabilityAddProbabilityAllViewTextIds = getColorFromResource(nickText, logItemMale ? ColorIds.maleNickText : ColorIds.femaleNickText);
                colorValCRv110RgbContainerTag = getColorFromResource(rootLayout, logItemViewType ? ColorIds.viewTypeContainerTint : ColorIds.defaultContainerTint);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(statusText, statusBackgroundAndroidDrawableBgStatusUserTotalProbabilityColorD50FB569A5);
            TextViewBindingAdapter.setText(statusText, androidTextStringRUserTotalProbabilityAddProbabilityLogItemMemAgeLogItemMemNickLogItemAddBonusLogItemAddProbabilityLogItemTimeAllViewT);
            statusText.setTextColor(viewTypeViewStatusStatusText);
            TextViewBindingAdapter.setText(ageText, logItemMemAge);
            TextViewBindingAdapter.setText(nickText, logItemMemNick);
            nickText.setTextColor(viewTypeAndroidTextStringRUserTotalProbabilityAddProbabilityAllViewTextIds);
            TextViewBindingAdapter.setText(timeText, logItemTimeString);
            // setBackgroundTintList exists only from API 21, so older devices keep the root's
            // background untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                rootLayout.setBackgroundTintList(Converters.convertColorToColorStateList(colorValCRv110RgbContainerTag));
            }
        }
        // After the constructor's invalidateAll the flags are 0x2, so this runs at creation; a
        // later bindLogItem alone (0x1) skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            // applied only on a full rebind
            BindingAdapters.setClipToOutlineEnabled(this.profileImage, true);
        }
    }
    // dirty flag
    // 0x1L: logItem changed, 0x2L: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

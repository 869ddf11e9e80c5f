/*
 * Fills BlurLottieBinding's ten view fields from the profile_edit view tree, each located by id.
 * The views are a blur view, several ImageViews, an EditText, a Lottie animation and an inner
 * ConstraintLayout. The outer root in slot 0 is kept in rootLayout2, separate from the base field
 * rootLayout, which holds the inner layout from slot 3. Binding passes only clear the dirty flag,
 * so the class supplies view lookup plus the pending-pass bookkeeping ViewDataBinding calls into.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;

import cc.ViewIds;

public class ProfileEditBinding extends BlurLottieBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.blurView, 1);
        sViewsWithIds.put(ViewIds.mainImage, 2);
        sViewsWithIds.put(ViewIds.rootLayout, 3);
        sViewsWithIds.put(ViewIds.animationView, 4);
        sViewsWithIds.put(ViewIds.hintImage, 5);
        sViewsWithIds.put(ViewIds.inputField, 6);
        sViewsWithIds.put(ViewIds.toolImage, 7);
        sViewsWithIds.put(ViewIds.actionImage, 8);
        sViewsWithIds.put(ViewIds.trailingImage, 9);
        sViewsWithIds.put(ViewIds.leadingImage, 10);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll leaves 0x1, which the first
     * executeBindings clears.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout2;

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root in slot 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order; for example leadingImage is slot 10
        // and trailingImage slot 9, so both come out of numeric order right after mainImage.
        super(bindingComponent, root, 0, (RealtimeBlurView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[7],
                (EditText) bindings[6], (ImageView) bindings[5], (ConstraintLayout) bindings[3],
                (LottieAnimationView) bindings[4], (ImageView) bindings[8]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing; executeBindings reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

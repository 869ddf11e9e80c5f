/*
 * Fills ProfileSliderBinding's fields with a dot indicator, a ViewPager2 and two Buttons found by
 * id, and tracks only whether a pass is pending. The public constructor collects five slots with
 * no includes. The private constructor passes four of them to the base class, keeps the root
 * ConstraintLayout from slot 0 and schedules a first pass. That pass's executeBindings just clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldebex.global.common_ui.ProfileDotIndicator;

import cc.ViewIds;

public class IndicatorPagerBinding extends ProfileSliderBinding {
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.dotIndicator, 1);
        viewIdMap.put(ViewIds.viewPager, 2);
        viewIdMap.put(ViewIds.cancelButton, 3);
        viewIdMap.put(ViewIds.confirmButton, 4);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor reduces it to 0x1 until the
     * first pass clears it.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;


    public IndicatorPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private IndicatorPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments run confirm button (slot 4), cancel button (slot 3), indicator (slot 1),
        // pager (slot 2), not slot order.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[3],
                (ProfileDotIndicator) bindings[1], (ViewPager2) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}

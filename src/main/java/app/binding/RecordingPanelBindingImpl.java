/*
 * Concrete binding for the voice-recording dialog layout. The constructor maps the tree into ten
 * slots (the root plus nine views found through the id table) and passes them to
 * DialogVoiceRecordBinding in its parameter order. There are no variables, observed fields or
 * includes. The single dirty bit set by invalidateAll only makes hasPendingBindings report true
 * until executeBindings clears it, and a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ViewIds;

import com.zaldebex.global.common_ui.SoundVisualizerView;

public class RecordingPanelBindingImpl extends DialogVoiceRecordBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id maps to a slot; the recordStatusText id fills slot 6, which the constructor passes as
   * statusText.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.micButton, 1);
    sViewsWithIds.put(ViewIds.resumeButton, 2);
    sViewsWithIds.put(ViewIds.waveformLayout, 3);
    sViewsWithIds.put(ViewIds.closeButton, 4);
    sViewsWithIds.put(ViewIds.visualizer, 5);
    sViewsWithIds.put(ViewIds.recordStatusText, 6);
    sViewsWithIds.put(ViewIds.controlsLayout, 7);
    sViewsWithIds.put(ViewIds.pauseButton, 8);
    sViewsWithIds.put(ViewIds.sendButton, 9);
  }
  // views
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public RecordingPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: 0 is the root, and 1 to 9 come from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private RecordingPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so nothing here is observed.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (SoundVisualizerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag that mapBindings used to locate it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because a rebind has a single outcome here.
        mDirtyFlags = 0x1L;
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

  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no field is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; there is nothing to apply to the views.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

/*
 * Binds the section layout: mapBindings fills eight slots, the root at 0 and the seven mapped ids
 * at 1 to 7, and the constructor passes them to the base class with the root as content. No values
 * are written to the views, so the binding keeps one dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, each under the instance lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ResourceIds;

public class SectionBindingImpl extends SectionBinding {

// included layouts
 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

 private static final SparseIntArray sViewsWithIds;

 static {
  sViewsWithIds = new SparseIntArray();
  // Slot numbers must match the constructor's reads: sectionList at 4 becomes list, sectionTitle
  // at 6 becomes titleText.
  sViewsWithIds.put(ResourceIds.sectionFooter, 1);
  sViewsWithIds.put(ResourceIds.sectionSeparator, 2);
  sViewsWithIds.put(ResourceIds.sectionBadge, 3);
  sViewsWithIds.put(ResourceIds.sectionList, 4);
  sViewsWithIds.put(ResourceIds.sectionDivider, 5);
  sViewsWithIds.put(ResourceIds.sectionTitle, 6);
  sViewsWithIds.put(ResourceIds.sectionIcon, 7);
 }

 /**
  * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
  */
 private long pendingFlags = -1;

 public SectionBindingImpl(DataBindingComponent component, View view) {
  // 8 covers the root at slot 0 plus the seven ids above.
  this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
 }

 private SectionBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
  // Arguments follow the base parameter order, not slot order: slot 5 is divider, slot 0 is
  // content and slot 6 is titleText.
  super(component, view, 0, (View)bindings[5], (RecyclerView)bindings[4], (ConstraintLayout)bindings[0], (View)bindings[2], (ImageView)bindings[7], (ConstraintLayout)bindings[1], (ImageView)bindings[3], (TextView)bindings[6]);

  // content is the layout's root view
  content.setTag(null);
  // Records this binding on the root view; invalidateAll then schedules the first pass.
  setRootTag(view);
  invalidateAll();
 }

 @Override
 protected void executeBindings() {
  synchronized (this) {
   // After this, hasPendingBindings returns false until invalidateAll runs again.
   pendingFlags = 0;
  }
 }

 @Override
 public boolean hasPendingBindings() {
  synchronized (this) {
   if (pendingFlags != 0) {
	return true;
   }
  }

  return false;
 }

 @Override
 public void invalidateAll() {
  synchronized (this) {
   // Set under the lock before requestRebind, so the scheduled pass finds a pending flag.
   pendingFlags = 0x1;
  }

  requestRebind();
 }

 @Override
 public boolean setVariable(int variableId, Object object) {
  return true;
 }

 @Override
 protected boolean onFieldChange(int index, Object object, int fieldId) {
  return false;
 }
}

/*
 * Binds the player container layout: mapBindings fills two slots, the root at 0 and the player at
 * 1 through the single id entry. The binding computes nothing, so its state is one dirty flag set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * instance lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ResourceIds;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class PlayerContainerBindingImpl extends PlayerContainerBinding {

// included layouts
 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

 private static final SparseIntArray sViewsWithIds;

 static {
  sViewsWithIds = new SparseIntArray();

  // Slot 1 is the one the constructor casts to StyledPlayerView, so this id must name a view of
  // that type or the cast fails.
  sViewsWithIds.put(ResourceIds.containerPlayer, 1);
 }

 private long pendingFlags = -1;

 /** root container */
 private final ConstraintLayout root;

 public PlayerContainerBindingImpl(DataBindingComponent component, View view) {
  // Two slots: the root and the player.
  this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
 }

 private PlayerContainerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
  super(component, view, 0, (StyledPlayerView)bindings[1]);

  this.root = (ConstraintLayout)bindings[0];
  this.root.setTag(null);

  // Records this binding on the root view, then invalidateAll schedules the first pass.
  setRootTag(view);
  invalidateAll();
 }

 @Override
 protected void executeBindings() {
  synchronized (this) {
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

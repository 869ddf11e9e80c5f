/*
 * Binds the recycler screen: mapBindings fills six slots, the root at 0 and the five mapped ids at
 * 1 to 5, and the constructor reorders them to match the base class parameters. No values are
 * computed, so the binding keeps one dirty flag, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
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

public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();

		// Slot numbers must match what the constructor reads: recyclerList at 5 becomes list,
		// recyclerHeader at 1 becomes header.
		sViewsWithIds.put(ResourceIds.recyclerHeader, 1);
		sViewsWithIds.put(ResourceIds.recyclerFooter, 2);
		sViewsWithIds.put(ResourceIds.recyclerIcon, 3);
		sViewsWithIds.put(ResourceIds.recyclerLabel, 4);
		sViewsWithIds.put(ResourceIds.recyclerList, 5);
	}

	private long pendingFlags = -1L;

	/**
	 * root container
	 */
	private final ConstraintLayout root;

	public RecyclerScreenBindingImpl(DataBindingComponent component, View view) {
		// 6 covers the root at slot 0 and the five ids above.
		this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
	}

	private RecyclerScreenBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		super(
				component,
				view,
				0,
				(RecyclerView)bindings[5],
				(ConstraintLayout)bindings[1],
				(ImageView)bindings[3],
				(TextView)bindings[4],
				(ConstraintLayout)bindings[2]);

		this.root = (ConstraintLayout)bindings[0];
		// The root stays private; only its tag is cleared after mapBindings has located it.
		this.root.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flag makes hasPendingBindings return false until the next
			// invalidateAll.
			this.pendingFlags = 0;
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
			// Set before requestRebind so the scheduled pass and hasPendingBindings both see a
			// pending change.
			pendingFlags = 0x1L;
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

/*
 * Binds an inflated list item view: mapBindings fills five slots, the root at 0 and the four
 * mapped ids at 1 to 4, and the constructor passes them to the base class in its own parameter
 * order. No values are written to the views; pendingFlags only records whether a rebind has been
 * requested since the last executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ResourceIds;

public class ListItemBindingImpl extends ListItemBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();

		// Slot numbers must match the indices the constructor reads: itemRow at 1 feeds row, and
		// itemTitle at 3 feeds titleText.
		sViewsWithIds.put(ResourceIds.itemRow, 1);
		sViewsWithIds.put(ResourceIds.itemSubtitle, 2);
		sViewsWithIds.put(ResourceIds.itemTitle, 3);
		sViewsWithIds.put(ResourceIds.itemThumbnail, 4);
	}

	private long pendingFlags = -1L;

	/**
	 * root container
	 */
	private final ConstraintLayout root;

	public ListItemBindingImpl(DataBindingComponent component, View view) {
		// 5 covers slot 0 for the root and slots 1 to 4 above; a smaller count would leave
		// bindings[4] out of range.
		this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
	}

	private ListItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		super(
				component,
				view,
				0,
				(TextView)bindings[3],
				(TextView)bindings[2],
				(ConstraintLayout)bindings[1],
				(ImageView)bindings[4]);

		this.root = (ConstraintLayout)bindings[0];
		this.root.setTag(null);

		setRootTag(view);
		// Marks the binding dirty and requests the first pass; until it runs, hasPendingBindings
		// returns true.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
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
			pendingFlags = 0x1L;
		}

		// requestRebind is called outside the lock, after the flag is already set.
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		return true;
	}

	@Override
	protected boolean onFieldChange(
			int index,
			Object object,
			int fieldId) {
		return false;
	}
}

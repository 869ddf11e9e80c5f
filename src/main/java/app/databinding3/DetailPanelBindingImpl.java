/*
 * Concrete binding for the detail panel layout: mapBindings walks the inflated tree once and
 * places each view in a numbered slot, and the constructor passes the slots to the base class.
 * executeBindings writes nothing to the views, so the rebind cycle reduces to one dirty flag:
 * invalidateAll sets pendingFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. All three touch the flag under the instance
 * lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ResourceIds;

public class DetailPanelBindingImpl extends DetailPanelBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps each view id to its slot in the array mapBindings fills; slot 0 is left for the root
	 * view.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(ResourceIds.detailSubtitle, 1);
		sViewsWithIds.put(ResourceIds.detailTitle, 2);
		sViewsWithIds.put(ResourceIds.detailInnerRow, 3);
		sViewsWithIds.put(ResourceIds.detailList, 4);
		sViewsWithIds.put(ResourceIds.detailRightIcon, 5);
		sViewsWithIds.put(ResourceIds.detailSideRow, 6);
		sViewsWithIds.put(ResourceIds.detailIcon, 7);
		sViewsWithIds.put(ResourceIds.detailTopRow, 8);
		sViewsWithIds.put(ResourceIds.detailLeftIcon, 9);
		sViewsWithIds.put(ResourceIds.detailCaption, 10);
		sViewsWithIds.put(ResourceIds.detailExtraRow, 11);
	}

	/**
	 * Starts at -1, every bit set; the constructor's invalidateAll narrows it to 0x1, and it stays
	 * nonzero until executeBindings runs.
	 */
	private long pendingFlags = -1;

	public DetailPanelBindingImpl(DataBindingComponent component, View view) {
		// 12 is the slot count: the root at slot 0 plus the eleven ids mapped above at 1 to 11.
		this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
	}

	private DetailPanelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		// Slots follow the id map, not the parameter order: for example detailIcon's slot 7
		// becomes icon and detailTitle's slot 2 becomes titleText.
		super(
				component,
				view,
				0,
				(ImageView)bindings[7],
				(ConstraintLayout)bindings[8],
				(ConstraintLayout)bindings[0],
				(ConstraintLayout)bindings[6],
				(ImageView)bindings[9],
				(ImageView)bindings[5],
				(ConstraintLayout)bindings[3],
				(ConstraintLayout)bindings[11],
				(LinearLayout)bindings[4],
				(TextView)bindings[2],
				(TextView)bindings[1],
				(TextView)bindings[10]);

		// bottomRow is the layout's root view
		bottomRow.setTag(null);
		// Records this binding on the root view; invalidateAll then schedules the first pass.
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
		// Returning false tells the base class nothing changed, so field notifications never
		// trigger a rebind.
		return false;
	}
}

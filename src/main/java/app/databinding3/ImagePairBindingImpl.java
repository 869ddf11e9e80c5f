/*
 * Binds the image pair layout: mapBindings fills three slots, the root container at 0 and the two
 * images at 1 and 2, and the images go to the base constructor while the root stays private. Only
 * a dirty flag is kept, set by invalidateAll and cleared by executeBindings, because no view
 * values are computed.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ResourceIds;

public class ImagePairBindingImpl extends ImagePairBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(ResourceIds.leftImage, 1);
		sViewsWithIds.put(ResourceIds.rightImage, 2);
	}

	/**
	 * Every bit is set until the constructor's invalidateAll replaces it with 0x1.
	 */
	private long pendingFlags = -1L;

	/**
	 * root container
	 */
	private final ConstraintLayout root;

	public ImagePairBindingImpl(DataBindingComponent component, View view) {
		// Three slots: the root plus the two mapped ids.
		this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
	}

	private ImagePairBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		super(
				component,
				view,
				0,
				(ImageView)bindings[1],
				(ImageView)bindings[2]);

		this.root = (ConstraintLayout)bindings[0];
		// Clears the root's tag once mapBindings has located it.
		this.root.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			pendingFlags = 0x0L;
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reads the flag under the same lock its writers use, so a request made on another
			// thread is seen.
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
		return false;
	}
}

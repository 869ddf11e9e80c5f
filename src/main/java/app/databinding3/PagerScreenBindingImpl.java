/*
 * Binds the pager screen and fills its title and subtitle from string resources. mapBindings
 * places the root at slot 0, the two text views at 1 and 2 and the id-mapped views at 3 to 11; the
 * public ones go to the base class while the root and texts stay private. invalidateAll sets bit
 * 0x1 and requests a rebind; executeBindings takes and clears the flags under the lock, then, when
 * that bit is set, passes each string through BindingAdapters.setHtmlText.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.core.context.BindingAdapters;
import app.profile.ResourceIds;
import app.res.StringIds;

public class PagerScreenBindingImpl extends PagerScreenBinding {

// included layouts
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();

		// Ids start at slot 3 because slots 0 to 2 belong to the root and the two text views,
		// which have no entry here.
		sViewsWithIds.put(ResourceIds.pager, 3);
		sViewsWithIds.put(ResourceIds.coverImage, 4);
		sViewsWithIds.put(ResourceIds.shareIcon, 5);
		sViewsWithIds.put(ResourceIds.topPanel, 6);
		sViewsWithIds.put(ResourceIds.bottomPanel, 7);
		sViewsWithIds.put(ResourceIds.playIcon, 8);
		sViewsWithIds.put(ResourceIds.controlPanel, 9);
		sViewsWithIds.put(ResourceIds.nextIcon, 10);
		sViewsWithIds.put(ResourceIds.closeButton, 11);
	}

	/**
	 * root container
	 */
	private final ConstraintLayout root;

	/**
	 * title
	 */
	private final TextView titleText;

	/**
	 * subtitle
	 */
	private final TextView subtitleText;

	/**
	 * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
	 */
	private long pendingFlags = -1L;


	public PagerScreenBindingImpl(DataBindingComponent component, View view) {
		// 12 slots: 0 to 2 plus the nine mapped ids at 3 to 11.
		this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
	}

	private PagerScreenBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		super(
				component,
				view,
				0,
				(Button)bindings[11],
				(ImageView)bindings[4],
				(ImageView)bindings[5],
				(ConstraintLayout)bindings[6],
				(ConstraintLayout)bindings[7],
				(ConstraintLayout)bindings[9],
				(ImageView)bindings[8],
				(ImageView)bindings[10],
				(ViewPager2)bindings[3]);

		root = (ConstraintLayout)bindings[0];
		root.setTag(null);

		// The text views are kept because executeBindings writes to them; their tags are cleared
		// like the root's.
		titleText = (TextView)bindings[1];
		titleText.setTag(null);

		subtitleText = (TextView)bindings[2];
		subtitleText.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long flags;

		synchronized (this) {
			// Copying and zeroing under the lock means an invalidateAll that arrives during the
			// pass sets the flag again, so that request is not lost.
			flags = pendingFlags;
			pendingFlags = 0;
		}

		// Example: after invalidateAll flags is 0x1 and 0x1 & 0x1 is 1, so both texts are set; a
		// later pass with no new request sees 0 and leaves them alone.
		if ((flags & 0x1L) != 0) {
			// Each string is resolved through the text view's own resources before the adapter
			// formats it as HTML.
			BindingAdapters.setHtmlText(titleText, titleText.getResources().getString(StringIds.pagerTitle));
			BindingAdapters.setHtmlText(subtitleText, subtitleText.getResources().getString(StringIds.pagerSubtitle));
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
	protected boolean onFieldChange(
			int index,
			Object object,
			int fieldId) {
		return false;
	}
}

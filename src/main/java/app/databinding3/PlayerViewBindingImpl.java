/*
 * Binds the player view layout, whose LinearLayout root and player fill the two slots. With no id
 * map, mapBindings finds both views through their tags, which the constructor then clears. On the
 * first pass after invalidateAll, executeBindings turns on outline clipping for the player, but
 * only when the build SDK is 21 or later.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class PlayerViewBindingImpl extends PlayerViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Null because no view is found by id; both slots come from tagged views.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final LinearLayout container;

	private long pendingFlags = -1;

	public PlayerViewBindingImpl(DataBindingComponent component, View view) {
		// Two slots: the LinearLayout root at 0 and the player at 1.
		this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
	}

	private PlayerViewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, 0, (StyledPlayerView)bindings[1]);
		container = (LinearLayout)bindings[0];
		container.setTag(null);
		// The player's tag is cleared too, since it was located by tag rather than by id.
		player.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long flags;

		synchronized (this) {
			flags = pendingFlags;
			pendingFlags = 0;
		}

		// Example: after invalidateAll flags is 0x1, so on SDK 21 or above the player clips to its
		// outline; setClipToOutline does not exist below SDK 21, hence the version check.
		if ((flags & 0x1L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
			player.setClipToOutline(true);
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
		return false;
	}
}

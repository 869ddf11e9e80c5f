/*
 * Exposes the player view of the player container layout as a public field and inflates that
 * layout as a binding. Both inflate methods take a parent and an attach flag; the shorter one adds
 * DataBindingUtil's default component, and the longer one casts what inflateInternal returns.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.LayoutIds;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class PlayerContainerBinding extends ViewDataBinding {

	public final StyledPlayerView player;

	protected PlayerContainerBinding(Object bindingComponent, View root,
																	 int localFieldCount,
																	 StyledPlayerView player) {
		// The local field count goes to ViewDataBinding unchanged; the subclass shown passes 0.
		super(bindingComponent, root, localFieldCount);
		this.player = player;
	}

	public static PlayerContainerBinding inflate(LayoutInflater inflater,
																							 ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static PlayerContainerBinding inflate(LayoutInflater inflater,
																							 ViewGroup root,
																							 boolean attachToRoot,
																							 Object component) {
		// root supplies layout parameters; with attachToRoot true the inflated view is also added
		// to it.
		return (PlayerContainerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.playerContainer,
				 root, attachToRoot, component);
	}
}

/*
 * Exposes the player view of the player view layout as a public field and inflates that layout as
 * a binding. Both inflate methods take a parent and an attach flag; the shorter one uses
 * DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.LayoutIds;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class PlayerViewBinding extends ViewDataBinding {

	public final StyledPlayerView player;

	protected PlayerViewBinding(Object _bindingComponent, View _root,
																int _localFieldCount,
																StyledPlayerView player) {
		// The local field count goes to ViewDataBinding unchanged; the subclass shown passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.player = player;
	}

	public static PlayerViewBinding inflate(LayoutInflater inflater,
																					ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static PlayerViewBinding inflate(LayoutInflater inflater,
																					ViewGroup root, boolean attachToRoot,
																					Object component) {
		// With attachToRoot true the inflated view is added to root; otherwise root only supplies
		// layout parameters.
		return (PlayerViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.playerView,
				 root, attachToRoot, component);
	}
}

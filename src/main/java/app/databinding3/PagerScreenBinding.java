/*
 * Holds the pager screen's close button, images, panels and ViewPager2 as public final fields and
 * inflates that layout as a binding. A subclass supplies each view through the constructor;
 * inflate passes LayoutIds.pagerScreen to ViewDataBinding.inflateInternal with no parent and no
 * attaching. The title and subtitle text views are not exposed here; the subclass shown keeps them
 * private.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.LayoutIds;

public abstract class PagerScreenBinding extends ViewDataBinding {

	public final Button closeButton;

	public final ImageView coverImage;

	public final ImageView shareIcon;

	public final ConstraintLayout topPanel;

	public final ConstraintLayout bottomPanel;

	public final ConstraintLayout controlPanel;

	public final ImageView playIcon;

	public final ImageView nextIcon;

	public final ViewPager2 pager;

	protected PagerScreenBinding(Object _bindingComponent, View _root,
															 int _localFieldCount,
															 Button closeButton,
															 ImageView coverImage,
															 ImageView shareIcon,
															 ConstraintLayout topPanel,
															 ConstraintLayout bottomPanel,
															 ConstraintLayout controlPanel,
															 ImageView playIcon,
															 ImageView nextIcon, ViewPager2 pager) {
		// The local field count goes to ViewDataBinding unchanged; the subclass shown passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.closeButton = closeButton;
		this.coverImage = coverImage;
		this.shareIcon = shareIcon;
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
		this.controlPanel = controlPanel;
		this.playIcon = playIcon;
		this.nextIcon = nextIcon;
		this.pager = pager;
	}

	public static PagerScreenBinding inflate(LayoutInflater inflater) {
		// Uses DataBindingUtil's default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static PagerScreenBinding inflate(LayoutInflater inflater,
																					 Object component) {
		// Inflated with a null parent and attachToRoot false, so the caller must attach the root
		// view; the cast holds only if this layout id produces a PagerScreenBinding.
		return (PagerScreenBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.pagerScreen,
						null, false, component);
	}
}

/*
 * Holds typed references to the twelve views of the detail panel layout and inflates that layout
 * as a binding. A subclass constructor passes in each view already found in the inflated tree, and
 * this constructor stores them in public final fields so callers reach the views without lookups.
 * Both static inflate methods end in ViewDataBinding.inflateInternal with the layout id from
 * LayoutIds, no parent and no attaching, then cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.LayoutIds;

public abstract class DetailPanelBinding extends ViewDataBinding {

	public final ImageView icon;

	public final ConstraintLayout topRow;

	public final ConstraintLayout bottomRow;

	public final ConstraintLayout sideRow;

	public final ImageView leftIcon;

	public final ImageView rightIcon;

	public final ConstraintLayout innerRow;

	public final ConstraintLayout extraRow;

	public final LinearLayout listContainer;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView captionText;

	protected DetailPanelBinding(Object _bindingComponent, View _root,
															 int _localFieldCount,
															 ImageView icon,
															 ConstraintLayout topRow,
															 ConstraintLayout bottomRow,
															 ConstraintLayout sideRow,
															 ImageView leftIcon,
															 ImageView rightIcon,
															 ConstraintLayout innerRow,
															 ConstraintLayout extraRow,
															 LinearLayout listContainer,
															 TextView titleText,
															 TextView subtitleText, TextView captionText) {
		// The local field count goes to ViewDataBinding unchanged; the subclass shown passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.topRow = topRow;
		this.bottomRow = bottomRow;
		this.sideRow = sideRow;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.innerRow = innerRow;
		this.extraRow = extraRow;
		this.listContainer = listContainer;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
	}

	public static DetailPanelBinding inflate(LayoutInflater inflater) {
		// Uses DataBindingUtil's default component, so callers that have set none can use this
		// one-argument form.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static DetailPanelBinding inflate(LayoutInflater inflater,
																						Object component) {
		// The layout is inflated with a null parent and attachToRoot false, so the caller must add
		// the root view to a hierarchy itself; the cast holds only if this layout id produces a
		// DetailPanelBinding.
		return (DetailPanelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.detailPanel,
						null, false, component);
	}
}

/*
 * Holds the recycler screen's list, header, icon, label and footer as public final fields and
 * inflates that layout as a binding. A subclass passes each view into the constructor; inflate
 * hands LayoutIds.recyclerScreen to ViewDataBinding.inflateInternal with no parent and no
 * attaching, so the caller attaches the root itself.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.LayoutIds;

/**
 * This class holds all View references for a single layout
 */
public abstract class RecyclerScreenBinding extends ViewDataBinding {

	public final RecyclerView list;

	public final ConstraintLayout header;

	public final ImageView icon;

	public final TextView label;

	public final ConstraintLayout footer;

	protected RecyclerScreenBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount,
			RecyclerView list,
			ConstraintLayout header,
			ImageView icon,
			TextView label,
			ConstraintLayout footer) {
		// The local field count goes to ViewDataBinding unchanged; the subclass shown passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
		this.header = header;
		this.icon = icon;
		this.label = label;
		this.footer = footer;
	}

	public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
		// Uses DataBindingUtil's default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static RecyclerScreenBinding inflate(LayoutInflater inflater,
																					 Object component) {
		// The cast holds only if this layout id produces a RecyclerScreenBinding.
		return (RecyclerScreenBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerScreen,
						null, false, component);
	}
}

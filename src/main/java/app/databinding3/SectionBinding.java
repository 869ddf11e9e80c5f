/*
 * Holds the section layout's eight views as public final fields, each passed in once by a subclass
 * constructor. Like ListItemBinding it has no inflate method, so an instance exists only after a
 * subclass wraps an already inflated view.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class holds all View references for a single layout
 */
public abstract class SectionBinding extends ViewDataBinding {

 /**
  * divider and separator are typed as plain View, so only View methods are available on them
  * without a cast.
  */
 public final View divider;
 public final RecyclerView list;
 /**
  * The subclass shown passes the layout's root view here, so changes to content apply to the whole
  * section.
  */
 public final ConstraintLayout content;
 public final View separator;
 public final ImageView icon;
 public final ConstraintLayout footer;
 public final ImageView badge;
 public final TextView titleText;

 protected SectionBinding(Object _bindingComponent, View _root,
                          int _localFieldCount,
                          View divider,
                          RecyclerView list,
                          ConstraintLayout content,
                          View separator,
                          ImageView icon,
                          ConstraintLayout footer,
                          ImageView badge,
                          TextView titleText) {
	 // The local field count goes to ViewDataBinding unchanged; the subclass shown passes 0.
	 super(_bindingComponent, _root, _localFieldCount);
	 this.divider = divider;
	 this.list = list;
	 this.content = content;
	 this.separator = separator;
	 this.icon = icon;
	 this.footer = footer;
	 this.badge = badge;
	 this.titleText = titleText;
 }
}

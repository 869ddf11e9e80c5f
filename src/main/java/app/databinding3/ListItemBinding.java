/*
 * Holds the title, subtitle, row and thumbnail views of a list item layout as public final fields
 * filled by the subclass constructor. It has no inflate method, so an instance comes only from a
 * subclass wrapping an already inflated view.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

	public final TextView titleText;

	public final TextView subtitleText;

	public final ConstraintLayout row;

	public final ImageView thumbnail;

	protected ListItemBinding(Object component, View root,
																int localFieldCount,
																TextView titleText,
																TextView subtitleText,
																ConstraintLayout row,
																ImageView thumbnail) {
		super(component, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.row = row;
		this.thumbnail = thumbnail;
	}
}

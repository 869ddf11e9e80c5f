/*
 * Abstract binding with three public, non-final view fields that its subclass assigns in its
 * constructor.
 */
package sharedbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.NationBadge;

/** An included layout's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class IncludedAdBinding extends ViewDataBinding {
    /** The location row that MsgItemListAdapter's profile header fills (include_info_location_flag's views). */
    public TextView tvLocation;
    /**
     * These are not final, so they are still null while the base constructor runs and are set only
     * after super returns.
     */
    public NationBadge nationBadge;
    public ImageView nationFlag;

    protected IncludedAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

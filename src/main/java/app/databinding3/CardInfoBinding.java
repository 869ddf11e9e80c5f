/*
 * Holds final references to the eight views of a card layout (three constraint containers, two
 * plain views and three text views), so callers reach them without findViewById. A subclass such
 * as CardInfoBindingImpl finds the views and passes them up through the protected constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding  {

    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;

    /**
     * Receives views the subclass has already located; localFieldCount tells the base binding how
     * many observable fields to track, and CardInfoBindingImpl passes zero.
     */
    protected CardInfoBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout headerLayout,
            ConstraintLayout bodyLayout,
            ConstraintLayout footerLayout,
            View divider,
            View separator,
            TextView titleText,
            TextView subtitleText,
            TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}

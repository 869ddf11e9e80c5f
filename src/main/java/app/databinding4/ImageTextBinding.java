/*
 * Base binding for a folder row: five views and the bindable FolderInfo item that the
 * implementation reads. Subclasses pass the views by position and implement setItem.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.FolderInfo;

@SuppressWarnings({"netbeans", "unused"})
public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ConstraintLayout row;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @Bindable
    protected FolderInfo item;

    // The order maps iv to primaryIcon, iv1 to secondaryIcon, cl to row, tv to primaryText and tv1
    // to secondaryText, and a subclass must cast its slots in this order.
    protected ImageTextBinding(Object dc, View v, int i, ImageView iv,
                               ImageView iv1, ConstraintLayout cl, TextView tv,
                               TextView tv1) {
        super(dc, v, i);
        this.primaryIcon = iv;
        this.secondaryIcon = iv1;
        this.row = cl;
        this.primaryText = tv;
        this.secondaryText = tv1;
    }

    public abstract void setItem(@Nullable FolderInfo item);
}

/*
 * Base binding for a square media item: four view references plus two bindable inputs, the
 * MediaInfo item and the MediaPickerViewModel. Subclasses pass the views by position and implement
 * both setters, whose inputs the implementation combines when setting the badge.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lib.multiimagechooser.common.view.SquareLayout;

import app.imageedit.MediaPickerViewModel;
import upload.media.MediaInfo;

@SuppressWarnings({"netbeans", "unused"})
public abstract class SquareItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final View divider;

    @NonNull
    public final SquareLayout square;

    @Bindable
    protected MediaPickerViewModel viewModel;

    @Bindable
    protected MediaInfo item;

    // Views are stored as given; the implementation passes slots 4, 3, 2 and 0 for icon, label,
    // divider and square.
    protected SquareItemBinding(Object dc, View v, int i, ImageView iv,
                                TextView label, View divider, SquareLayout square) {
        super(dc, v, i);
        this.icon = iv;
        this.label = label;
        this.divider = divider;
        this.square = square;
    }

    public abstract void setItem(@Nullable MediaInfo item);

    public abstract void setViewModel(@Nullable MediaPickerViewModel vm);
}

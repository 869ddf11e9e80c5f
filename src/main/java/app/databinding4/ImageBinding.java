/*
 * Base binding for a layout with one ImageView exposed as icon and a bindable MediaInfo item.
 * Subclasses supply the view and implement setItem, which stores the item and drives rebinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import upload.media.MediaInfo;

@SuppressWarnings({"netbeans", "unused"})
public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @Bindable
    protected MediaInfo item;

    protected ImageBinding(Object dc, View v, int i, ImageView iv) {
        super(dc, v, i);
        this.icon = iv;
    }

    public abstract void setItem(@Nullable MediaInfo item);
}

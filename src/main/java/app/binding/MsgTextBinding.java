/*
 * Declares the empty-room line's image and two text views as public final fields, set once by the
 * subclass constructor. A static inflate builds the line from its layout id, and its cast relies
 * on the mapper returning a MsgTextBinding for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import generated.LayoutIds;

/**
 * Binding of item_msg_no_message (the empty room's line): an image, the text and a sub text.
 * ItemTitleBindingImpl is its implementation.
 */
public abstract class MsgTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView titleImage;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView subTextView;

    protected MsgTextBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView titleImage, TextView textView, TextView subTextView) {
        super(bindingComponent, root, localFieldCount);
        this.titleImage = titleImage;
        this.textView = textView;
        this.subTextView = subTextView;
    }

    @NonNull
    public static MsgTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A binding of another class throws ClassCastException at this cast. With attachToRoot
        // false, root only lends layout params.
        return (MsgTextBinding) inflateInternal(inflater, LayoutIds.ITEM_MSG_NO_MESSAGE, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

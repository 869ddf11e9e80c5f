/*
 * Holds the six views of a like-log row as public fields, plus the LogItem that LikeLogItemBinding
 * stores in mItem and reads in executeBindings. Unlike ItemVideoChatLogBinding, it declares no
 * abstract setItem and no static inflate methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_model.history.LikeLogItemData;

public abstract class LikeLogItemBindingBase extends ViewDataBinding {
    protected LikeLogItemData.LogItem mItem;
    public final ImageView avatarView;
    public final ConstraintLayout container;
    public final View divider;
    public final TextView ageView;
    public final TextView nickView;
    public final TextView timeView;

    protected LikeLogItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, ConstraintLayout container, View divider, TextView ageView, TextView nickView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.container = container;
        this.divider = divider;
        this.ageView = ageView;
        this.nickView = nickView;
        this.timeView = timeView;
    }
}

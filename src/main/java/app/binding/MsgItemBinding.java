/*
 * Declares the partner video row's views as public final fields set once by a subclass, including
 * the bindings of the included profile and time rows. A static inflate builds the row by passing
 * the layout id to ViewDataBinding.inflateInternal, whose mapper chooses the concrete class by the
 * root's tag.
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
 * Binding of item_msg_video_ptr (a partner's video row): the views
 * that MsgItemListAdapter's VideoPtrViewHolder binds, under the names it calls.
 */
public abstract class MsgItemBinding extends ViewDataBinding {
    public final ImageView ivThumbNail;
    public final MsgTimeBinding layoutPtrProfile;
    public final IncludedMsgTimeBinding layoutTime;
    public final TextView tvPlayTime;

    protected MsgItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivThumbNail,
                             MsgTimeBinding layoutPtrProfile, IncludedMsgTimeBinding layoutTime, TextView tvPlayTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivThumbNail = ivThumbNail;
        this.layoutPtrProfile = layoutPtrProfile;
        this.layoutTime = layoutTime;
        this.tvPlayTime = tvPlayTime;
    }

    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true the row is added to parent. With attach false, parent only supplies the
        // root's layout params, and a null parent leaves the root without any.
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, LayoutIds.ITEM_MSG_VIDEO_PTR, parent, attach, DataBindingUtil.getDefaultComponent());
    }
}

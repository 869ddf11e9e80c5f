/*
 * Declares the partner GIF row's views as public final fields, each set once by a subclass
 * constructor. A static inflate builds the row by passing the layout id to
 * ViewDataBinding.inflateInternal, whose mapper picks the concrete class from the inflated root's
 * tag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import generated.LayoutIds;

/**
 * Binding of item_msg_gif_ptr (a partner's GIF row): the views that
 * MsgItemListAdapter's GifPtrViewHolder binds, under the names it calls.
 */
public abstract class LottieMsgBinding extends ViewDataBinding {
    public final ImageView ivGif;
    public final View layoutDeleted;
    public final MsgTimeBinding layoutPtrProfile;
    public final IncludedMsgTimeBinding layoutTime;
    public final LottieAnimationView lottieLoading;

    protected LottieMsgBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivGif, View layoutDeleted,
                               MsgTimeBinding layoutPtrProfile, IncludedMsgTimeBinding layoutTime, LottieAnimationView lottieLoading) {
        super(bindingComponent, root, localFieldCount);
        this.ivGif = ivGif;
        this.layoutDeleted = layoutDeleted;
        this.layoutPtrProfile = layoutPtrProfile;
        this.layoutTime = layoutTime;
        this.lottieLoading = lottieLoading;
    }

    @NonNull
    public static LottieMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The type witness makes this method cast the result, so a mapper that built another class
        // throws ClassCastException here. With attach false, parent only lends layout params to
        // the root.
        return ViewDataBinding.<LottieMsgBinding>inflateInternal(inflater, LayoutIds.ITEM_MSG_GIF_PTR, parent, attach, DataBindingUtil.getDefaultComponent());
    }
}

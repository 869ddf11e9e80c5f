/*
 * Exposes the views of a photo message layout, an emoticon ImageButton, a GroupPhotoView, a
 * container and a name TextView, together with an included time binding. It declares no variables.
 * The inflate overloads create the concrete binding through ViewDataBinding.inflateInternal with
 * the photo message layout id, and the protected constructor sets every field once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.zaldebex.global.common_ui.GroupPhotoView;

public abstract class PhotoMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton emoticonButton;
    @NonNull
    public final GroupPhotoView groupPhotoView;
    /**
     * A nested binding for the included time layout, exposing timeText and setTime.
     */
    @NonNull
    public final IncludedMsgTimeBinding timeBinding;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView name;

    /**
     * Arguments must come in this order: emoticon button, photo view, time binding, container,
     * name.
     */
    protected PhotoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton emoticonButton, GroupPhotoView groupPhotoView,
            IncludedMsgTimeBinding timeBinding, ConstraintLayout container, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emoticonButton = emoticonButton;
        this.groupPhotoView = groupPhotoView;
        this.timeBinding = timeBinding;
        this.container = container;
        this.name = name;
    }

    @NonNull
    public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Without a component argument, the default one from DataBindingUtil is used through the
        // four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent,
            @Nullable Object component) {
        return ((PhotoMessageBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.photoMessage, root, attachToParent, component));
    }
}

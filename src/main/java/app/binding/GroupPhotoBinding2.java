/*
 * Declares the typed view handles for a group photo layout: a GroupPhotoView, a ConstraintLayout
 * container and two nested bindings for included layouts. The static inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal and cast the result. A subclass sets the fields
 * once through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.zaldebex.global.common_ui.GroupPhotoView;

public abstract class GroupPhotoBinding2 extends ViewDataBinding {
    @NonNull
    public final GroupPhotoView photoView;
    /**
     * Typed as MsgTimeBinding, so this include exposes container, thumbnail, involvementIcon and
     * name, along with setMsgPtrData and setThemeData.
     */
    @NonNull
    public final MsgTimeBinding profileBinding;
    @NonNull
    public final IncludedMsgTimeBinding timeBinding;
    @NonNull
    public final ConstraintLayout container;

    protected GroupPhotoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            GroupPhotoView photoView, MsgTimeBinding profileBinding,
            IncludedMsgTimeBinding timeBinding, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.profileBinding = profileBinding;
        this.timeBinding = timeBinding;
        this.container = container;
    }

    @NonNull
    public static GroupPhotoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupPhotoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent,
            @Nullable Object component) {
        // Passing attachToParent true adds the inflated root to root; with false, root only
        // supplies layout parameters.
        return ((GroupPhotoBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.groupPhoto, root, attachToParent, component));
    }
}

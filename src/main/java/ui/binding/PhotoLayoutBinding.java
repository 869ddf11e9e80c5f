/*
 * Abstract binding for the photo layout that exposes its root ConstraintLayout and PhotoView as
 * public final fields. Its static inflate methods build a binding from the layout id through the
 * data binding library.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import res.BindingLayoutIds;

public abstract class PhotoLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final PhotoView photoView;

    protected PhotoLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                 ConstraintLayout rootLayout, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.photoView = photoView;
    }

    @NonNull
    public static PhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the library's default binding component when the caller gives none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object bindingComponent) {
        // Passing no parent and false for attachToRoot returns a detached view with no parent
        // layout params applied.
        return ViewDataBinding.<PhotoLayoutBinding>inflateInternal(inflater, BindingLayoutIds.photoLayout, null
            , false, bindingComponent);
    }
}

/*
 * Base type for the grid item binding, holding eight view references and the bindable
 * MediaPickerViewModel that the implementation reads. Subclasses pass the views positionally in
 * the constructor and implement setViewModel, which is where dirty tracking and rebinding live.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lib.multiimagechooser.common.view.AutoFitGridRecyclerView;

import app.imageedit.MediaPickerViewModel;

@SuppressWarnings({"netbeans", "unused"})
public abstract class GridItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final ConstraintLayout overlay;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AutoFitGridRecyclerView gridList;

    @NonNull
    public final TextView caption;

    @Bindable
    protected MediaPickerViewModel viewModel;

    // Parameters are assigned strictly by position. tv, iv, ccb, cl, iv1, cl1, agrv and tv1 become
    // titleText, imageView, checkBox, overlay, thumbnail, contentLayout, gridList and caption, so
    // a subclass must cast its slots in this same order.
    protected GridItemBinding(Object dc, View v, int i,
                              TextView tv, ImageView iv, AppCompatCheckBox ccb,
                              ConstraintLayout cl, ImageView iv1, ConstraintLayout cl1,
                              AutoFitGridRecyclerView agrv, TextView tv1) {
        super(dc, v, i);
        this.titleText = tv;
        this.imageView = iv;
        this.checkBox = ccb;
        this.overlay = cl;
        this.thumbnail = iv1;
        this.contentLayout = cl1;
        this.gridList = agrv;
        this.caption = tv1;
    }

    public abstract void setViewModel(@Nullable MediaPickerViewModel vm);
}

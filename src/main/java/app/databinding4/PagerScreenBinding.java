/*
 * Base binding for a pager screen: nine view references and the bindable ImageEditViewModel that
 * the implementation reads. Subclasses supply the views by position and implement setViewModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.imageedit.ImageEditViewModel;

@SuppressWarnings({"netbeans", "unused"})
public abstract class PagerScreenBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final TextView labelText;

    @Bindable
    protected ImageEditViewModel viewModel;

    // Parameters are taken by position: cl rootLayout, fl frame, vp pager, tv titleText, tv1
    // countText, cl1 header, iv iconStart, iv1 iconEnd and tv4 labelText. Several share a type, so
    // a misordered call still compiles but stores the wrong views.
    protected PagerScreenBinding(Object dc, View v, int i,
                                 ConstraintLayout cl, FrameLayout fl, ViewPager2 vp,
                                 TextView tv, TextView tv1, ConstraintLayout cl1,
                                 ImageView iv, ImageView iv1, TextView tv4) {
        super(dc, v, i);
        this.rootLayout = cl;
        this.frame = fl;
        this.pager = vp;
        this.titleText = tv;
        this.countText = tv1;
        this.header = cl1;
        this.iconStart = iv;
        this.iconEnd = iv1;
        this.labelText = tv4;
    }

    public abstract void setViewModel(@Nullable ImageEditViewModel vm);
}

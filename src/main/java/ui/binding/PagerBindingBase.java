/*
 * Holds the six views of a pager screen as final public fields, so callers reach them without
 * lookups: three images, an info box with its text, and a ViewPager2. The subclass passes the
 * views into the constructor. The constructor first lets ViewDataBinding set up the root and local
 * field count, then stores each view as given.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Data-binding base of PagerBindingImpl: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class PagerBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ViewPager2 viewPager;

  protected PagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thirdImage,
      ImageView secondImage,
      ImageView firstImage,
      ConstraintLayout infoLayout,
      TextView infoText,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thirdImage = thirdImage;
    this.secondImage = secondImage;
    this.firstImage = firstImage;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.viewPager = viewPager;
  }
}

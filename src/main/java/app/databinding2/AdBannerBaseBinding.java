/*
 * Holds an ad banner view and two constraint layouts as public final fields that a subclass sets
 * once through the constructor, passing the binding component, root and observed-field count on to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.AdBannerViewTemp;

public abstract class AdBannerBaseBinding extends ViewDataBinding {

  @NonNull
  public final AdBannerViewTemp adBanner;
  @NonNull
  public final ConstraintLayout layoutTop;
  @NonNull
  public final ConstraintLayout layoutBottom;

  protected AdBannerBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AdBannerViewTemp adBanner,
      ConstraintLayout layoutTop,
      ConstraintLayout layoutBottom) {
    super(bindingComponent, root, localFieldCount);
    this.adBanner = adBanner;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
  }
}

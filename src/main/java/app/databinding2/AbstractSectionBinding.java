/*
 * Holds three views of a section layout as public final fields that a subclass sets once through
 * the constructor and never reassigns, while the ViewDataBinding base keeps the root view and the
 * rebind machinery.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSectionBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout layoutTop;
  @NonNull
  public final ConstraintLayout layoutBottom;
  @NonNull
  public final TextView titleText;

  protected AbstractSectionBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout layoutTop,
      ConstraintLayout layoutBottom,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.titleText = titleText;
  }
}

/*
 * Gives the main screen typed handles on its navigation container and a guard view, and builds the
 * binding by inflating LayoutIds.ACTIVITY_MAIN through the data-binding library. The one-argument
 * inflate forwards the default binding component to the two-argument form, which does the
 * inflating.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resource.LayoutIds;

/**
 * Abstract base for activity_main: MainActivity inflates it and
 * reads the tab container and the touch guard; ActivityMainBinding maps the views.
 */
public abstract class MainActBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout containerNavigation;
  @NonNull
  public final View guard;

  protected MainActBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout containerNavigation,
      View guard) {
    super(bindingComponent, root, localFieldCount);
    this.containerNavigation = containerNavigation;
    this.guard = guard;
  }

  @NonNull
  public static MainActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the inflated root comes back detached and
    // without parent layout parameters.
    return ViewDataBinding.<MainActBinding>inflateInternal(
        inflater,
        LayoutIds.ACTIVITY_MAIN,
        null,
        false,
        component
    );
  }
}

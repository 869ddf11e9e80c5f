/*
 * Holds references to the three views of the container_fragment layout: a ConstraintLayout, a
 * FragmentContainerView and an overlay View. It inflates that layout through
 * ViewDataBinding.inflateInternal. The three-argument inflate forwards to the four-argument one,
 * and a subclass constructor hands in views that are already resolved.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View overlayView;

  /**
   * Each view reference is assigned once here and never changes afterwards.
   */
  protected ContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, FragmentContainerView fragmentContainer,
      View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.overlayView = overlayView;
  }

  @NonNull
  public static ContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates layout id LayoutIds.container_fragment and returns the binding that data binding
    // associates with that layout, typed as this class.
    return ViewDataBinding.<ContainerFragmentBinding>inflateInternal(inflater, app.profile.LayoutIds.container_fragment, parent, attachToParent, component);
  }
}

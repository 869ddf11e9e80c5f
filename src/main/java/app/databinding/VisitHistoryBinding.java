/*
 * Base type for the visit history screen binding. It exposes the image, empty view, included
 * header, list, sticky scroll view, tab layout and a ConstraintLayout named rootLayout, and keeps
 * a bindable VisitHistoryViewModel. VisitHistoryBindingImpl implements setViewModel and uses the
 * model's empty flow to choose between the empty view and the list. The two inflate methods create
 * LayoutIds.visitHistory and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatRoomViewModel;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.common_ui.StickyScrollView;
import com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel;

import app.history.LayoutIds;

public abstract class VisitHistoryBinding
    extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ChatRoomViewModel commonHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyScrollView stickyScrollView;

  @NonNull
  public final SimpleTabLayout tabLayout;

  /**
   * Filled from the view with id ViewIds.rootLayout (slot 7), which is not the binding's root
   * view. The subclass holds the layout root privately.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Changes through setViewModel and may be null. With a null model, the subclass treats the empty
   * flow as false.
   */
  @Bindable
  protected VisitHistoryViewModel viewModel;

  /**
   * Arguments follow the field order, and each is stored once.
   */
  protected VisitHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EmptyView emptyView, ChatRoomViewModel commonHeader,
      RecyclerView recyclerView, StickyScrollView stickyScrollView, SimpleTabLayout tabLayout,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.emptyView = emptyView;
    this.commonHeader = commonHeader;
    this.recyclerView = recyclerView;
    this.stickyScrollView = stickyScrollView;
    this.tabLayout = tabLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x4 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable VisitHistoryViewModel viewModel);

  @NonNull
  public static VisitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and casts its binding to this type.
    return (VisitHistoryBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.visitHistory, parent, attachToParent, component);
  }
}

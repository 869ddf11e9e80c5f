/*
 * Base type for the video chat history screen binding. It exposes the image, empty view, included
 * header, list and tab layout, and keeps a bindable VideoChatHistoryViewModel.
 * VideoChatHistoryBindingImpl implements setViewModel: it stores the model, marks it dirty, and
 * reads the model's loading flow to switch between the empty view and the list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatRoomViewModel;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel;

import app.history.LayoutIds;

public abstract class VideoChatHistoryBinding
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
  public final SimpleTabLayout tabLayout;

  /**
   * Protected and bindable, so it changes through setViewModel, which also schedules a rebind in
   * the subclass. It may be null.
   */
  @Bindable
  protected VideoChatHistoryViewModel viewModel;

  protected VideoChatHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EmptyView emptyView, ChatRoomViewModel commonHeader,
      RecyclerView recyclerView, SimpleTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.emptyView = emptyView;
    this.commonHeader = commonHeader;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x4 and requests a rebind. A null model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable VideoChatHistoryViewModel viewModel);

  @NonNull
  public static VideoChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates LayoutIds.videoChatHistory and casts the resulting binding.
    return (VideoChatHistoryBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.videoChatHistory, parent, attachToParent, component);
  }
}

/*
 * Base type for the refresh screen binding. It holds the image, empty view, included header, list,
 * refresh layout and message text as public final fields and inflates LayoutIds.lottieRefresh.
 * LottieRefreshBindingImpl builds it from its mapped view slots. The type declares no bindable
 * variables, so callers reach the views only through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatRoomViewModel;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.lottie_refresh.LottieSwipeRefreshLayout;

import app.history.LayoutIds;

public abstract class LottieRefreshBinding
    extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Typed ChatRoomViewModel but filled with the included header's binding, which the subclass also
   * registers as a contained binding.
   */
  @NonNull
  public final ChatRoomViewModel commonHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Each argument is stored once, and the fields never change afterwards.
   */
  protected LottieRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EmptyView emptyView, ChatRoomViewModel commonHeader,
      RecyclerView recyclerView, LottieSwipeRefreshLayout refreshLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.emptyView = emptyView;
    this.commonHeader = commonHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.messageText = messageText;
  }


  @NonNull
  public static LottieRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and casts the binding it produces.
    return (LottieRefreshBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.lottieRefresh, parent, attachToParent, component);
  }
}

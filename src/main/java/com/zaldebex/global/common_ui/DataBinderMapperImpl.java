/*
 * Routes layout ids to binding classes for this module. getLayoutId turns a root tag such as
 * "layout/include_common_header_0" into a layout id through the static table, and getDataBinder
 * turns a layout id into a new binding over the given root view. The two lookups are independent,
 * so a layout can be bound by its id without having a tag in the table. Multi-view roots are never
 * bound here.
 */
package com.zaldebex.global.common_ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

import java.util.HashMap;

import app.chat.CommonHeaderBindingImpl;
import app.databinding.SnackbarCustomBinding;
import app.chat.LogoHeaderBindingImpl;
import sharedbinding.CounterItemImpl;
import sharedbinding.IncludedAdBindingImpl;
import sharedbinding.IncludedFooterBindingImpl;
import ui.BtnDropDownBindingImpl;

/**
 * This module's data-binding mapper: it makes the bindings of the included
 * layouts that other modules' bindings hold (the common and logo headers, the drop-down badge, the profile's
 * location flag, time and weather, and message count), CustomSnackbar's message layout and BannerView's; every other lookup answers null or 0 and the other
 * modules' mappers answer theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Filled once in the static block when the class loads and only read after that; each key is a
   * layout's root tag with a trailing _0.
   */
  private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>();

  static {
    // Thirteen tags map to layout ids here; a tag not listed makes getLayoutId answer 0.
    TAG_TO_LAYOUT_ID.put("layout/include_common_header_0", R.layout.include_common_header);
    TAG_TO_LAYOUT_ID.put("layout/include_logo_header_0", R.layout.include_logo_header);
    TAG_TO_LAYOUT_ID.put("layout/include_btn_drop_down_0", R.layout.include_btn_drop_down);
    TAG_TO_LAYOUT_ID.put("layout/include_info_location_flag_0", R.layout.include_info_location_flag);
    TAG_TO_LAYOUT_ID.put("layout/include_user_time_weather_0", R.layout.include_user_time_weather);
    TAG_TO_LAYOUT_ID.put("layout/include_msg_cnt_0", R.layout.include_msg_cnt);
    TAG_TO_LAYOUT_ID.put("layout/card_badge_0", R.layout.card_badge);
    TAG_TO_LAYOUT_ID.put("layout/message_ptr_layout_0", R.layout.message_ptr_layout);
    TAG_TO_LAYOUT_ID.put("layout/message_theme_layout_0", R.layout.message_theme_layout);
    TAG_TO_LAYOUT_ID.put("layout/msg_item_0", R.layout.msg_item);
    TAG_TO_LAYOUT_ID.put("layout/divider_panel_layout_0", R.layout.divider_panel_layout);
    TAG_TO_LAYOUT_ID.put("layout/layout7f0d00e5_0", R.layout.layout7f0d00e5);
    TAG_TO_LAYOUT_ID.put("layout/layout7f0d00f2_0", R.layout.layout7f0d00f2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Compared in order; each match builds a new binding over view with the given component, and
    // an id that matches no branch falls through to null.
    if (layoutId == R.layout.include_common_header) {
      return new CommonHeaderBindingImpl(component, view);
    } else if (layoutId == R.layout.include_logo_header) {
      return new LogoHeaderBindingImpl(component, view);
    } else if (layoutId == R.layout.include_btn_drop_down) {
      return new BtnDropDownBindingImpl(component, view);
    } else if (layoutId == R.layout.include_info_location_flag) {
      return new IncludedAdBindingImpl(component, view);
    } else if (layoutId == R.layout.include_user_time_weather) {
      return new CounterItemImpl(component, view);
    } else if (layoutId == R.layout.include_msg_cnt) {
      return new IncludedFooterBindingImpl(component, view);
    } else if (layoutId == R.layout.snackbar_custom) {
      // SnackbarCustomBinding, and BannerViewBinding below, take only the view and not the
      // component, unlike every other binding here.
      return new SnackbarCustomBinding(view);
    } else if (layoutId == R.layout.card_badge) {
      return new app.binding.CardBadgeBindingImpl(component, view);
    } else if (layoutId == R.layout.message_ptr_layout) {
      return new app.binding.MessagePtrBindingImpl(component, view);
    } else if (layoutId == R.layout.message_theme_layout) {
      return new app.binding.MessageThemeBindingImpl(component, view);
    } else if (layoutId == R.layout.msg_item) {
      return new app.binding.MsgItemBinding2Impl(component, view);
    } else if (layoutId == R.layout.divider_panel_layout) {
      return new app.binding.DividerPanelBindingImpl(component, view);
    } else if (layoutId == R.layout.layout7f0d00e5) {
      return new app.binding.MessageThemeBinding2(component, view);
    } else if (layoutId == R.layout.layout7f0d00f2) {
      return new app.binding.MessageListItemBinding(component, view);
    } else if (layoutId == R.layout.view_banner) {
      return new databinding.BannerViewBinding(view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts whose root is several views are not handled by this module, so the answer is null
    // whatever the ids are.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // HashMap.get gives null for an unknown or null tag, and that becomes 0, the no-layout answer.
    Integer layoutId = TAG_TO_LAYOUT_ID.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 names the catch-all "_all" property; other ids are unknown here and answer null.
    return localId == 0 ? "_all" : null;
  }
}

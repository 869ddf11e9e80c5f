package com.zaldebex.global.common_ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.CommonHeaderBindingImpl;
import app.chat.LogoHeaderBindingImpl;
import common.IncludeLayoutIds;
import ui.BtnDropDownBindingImpl;

/**
 * This module's data-binding mapper, absent from the first commit: it makes the bindings of the three
 * included layouts that other modules' bindings hold (the common header, the logo header, the drop-down
 * badge); every other lookup answers null or 0 and the other modules' mappers answer theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == IncludeLayoutIds.include_common_header) {
      return new CommonHeaderBindingImpl(component, view);
    }
    if (layoutId == IncludeLayoutIds.include_logo_header) {
      return new LogoHeaderBindingImpl(component, view);
    }
    if (layoutId == IncludeLayoutIds.include_btn_drop_down) {
      return new BtnDropDownBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/include_common_header_0".equals(tag)) {
      return IncludeLayoutIds.include_common_header;
    }
    if ("layout/include_logo_header_0".equals(tag)) {
      return IncludeLayoutIds.include_logo_header;
    }
    return "layout/include_btn_drop_down_0".equals(tag) ? IncludeLayoutIds.include_btn_drop_down : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

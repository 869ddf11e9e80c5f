/*
 * Data binding consults this mapper with the other modules' mappers. Neither getDataBinder
 * overload ever builds a binding, whatever the layout id or view count, and getLayoutId maps every
 * tag to 0.
 */
package com.zaldebex.global.feature.message_chat_compose;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This module's data-binding mapper: it maps none of the module's binding
 * layouts, so every lookup answers null or 0 and the other modules' mappers answer theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the all-properties id of data binding's BR ids, so it alone gets the name "_all".
    // Every other id answers null here.
    return localId == 0 ? "_all" : null;
  }
}

/*
 * Creates a binding only when both the layout id and the root view's tag name one of its two
 * layouts, and turns those tags back into layout ids. Multi-root lookups get null, and only
 * binding id 0 has a name.
 */
package com.lib.videocamera;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This module's data-binding mapper: it makes the record screen's binding
 * (fragment_record, VideoControlBinding) and its confirm's (confirm_dialog_simple, ConfirmDialogBinding); every other lookup answers null or 0 and the other modules' mappers answer theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A root inflated from fragment_record whose tag differs, or is null, gets null here, since
    // equals on the literal accepts any Object.
    if (layoutId == app.R.layout.fragment_record && "layout/fragment_record_0".equals(view.getTag())) {
      return new ui.videobinding.VideoControlBinding(component, view);
    }
    if (layoutId == app.R.layout.confirm_dialog_simple && "layout/confirm_dialog_simple_0".equals(view.getTag())) {
      return new databinding.ConfirmDialogBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Each of the two tags maps to its layout id; an unknown or null tag gives 0.
    if ("layout/confirm_dialog_simple_0".equals(tag)) return app.R.layout.confirm_dialog_simple;
    return "layout/fragment_record_0".equals(tag) ? app.R.layout.fragment_record : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

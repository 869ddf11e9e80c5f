/*
 * Returns the trim screen or close-dialog binding only when the layout id and the root's tag both
 * match, and maps those two tags to their ids. Everything else gives null or 0, and binding ids
 * other than 0 have no name.
 */
package com.lib.videotrimmer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This module's data-binding mapper: it makes the trim screen's binding
 * (fragment_video_trim, PlayerBindingImpl) and its exit confirm's (dialog_close, TrimBindingImpl); every other lookup answers null or 0 and the other modules' mappers answer theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag must equal layout/fragment_video_trim_0; a root from the same layout with another
    // tag, or a null one, gets null.
    if (layoutId == app.R.layout.fragment_video_trim && "layout/fragment_video_trim_0".equals(view.getTag())) {
      return new app.ui.trim.PlayerBindingImpl(component, view);
    }
    if (layoutId == app.R.layout.dialog_close && "layout/dialog_close_0".equals(view.getTag())) {
      return new app.ui.trim.TrimBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only these two tags map to ids; unknown or null tags give 0.
    if ("layout/dialog_close_0".equals(tag)) return app.R.layout.dialog_close;
    return "layout/fragment_video_trim_0".equals(tag) ? app.R.layout.fragment_video_trim : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

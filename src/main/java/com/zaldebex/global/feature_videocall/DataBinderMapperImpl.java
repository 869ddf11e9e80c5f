/*
 * Maps this module's two binding layouts, nation_card and video_call, from layout id and view tag
 * to their binding classes, and back from tag to id; every other lookup answers null or 0.
 */
package com.zaldebex.global.feature_videocall;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.NationCardBindingImpl;
import app.databinding5.VideoCallBindingImpl;
import res.LayoutIds;

/**
 * This module's data-binding mapper: of the module's binding layouts it
 * maps the call screen's (video_call, which VideoCallBinding.inflate asks for) and the waiting
 * call's card (nation_card, NationCardBinding's); every other lookup answers null or 0 and the other
 * modules' mappers answer theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // nation_card is checked first; a NATION_CARD lookup whose tag does not match falls through to
    // the video_call checks, and only the video_call path ever throws on a bad tag.
    if (layoutId == LayoutIds.NATION_CARD && "layout/nation_card_0".equals(view.getTag())) {
      return new NationCardBindingImpl(component, view);
    }
    if (layoutId != LayoutIds.VIDEO_CALL) {
      return null;
    }
    // The root view must carry the generated tag; any other tag, null included, raises
    // IllegalArgumentException naming what was received.
    if (!"layout/video_call_0".equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for video_call is invalid. Received: " + view.getTag());
    }
    return new VideoCallBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views, so these lookups always answer null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Uses the same tag strings as getDataBinder; an unknown or null tag gives 0.
    if ("layout/nation_card_0".equals(tag)) {
      return LayoutIds.NATION_CARD;
    }
    return "layout/video_call_0".equals(tag) ? LayoutIds.VIDEO_CALL : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is data binding's reserved "_all" id; no other BR id belongs to this module.
    return localId == 0 ? "_all" : null;
  }
}

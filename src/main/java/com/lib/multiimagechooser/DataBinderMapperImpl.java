/*
 * Maps five layout ids to their binding classes, and the five layout tags back to those ids.
 * Inflating one of these layouts gives its binding, and a tag lookup gives its id. No multi-root
 * layout is bound, and only binding id 0 has a name.
 */
package com.lib.multiimagechooser;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This module's data-binding mapper: the photo editor's screen and page are the
 * module's binding layouts in the build; any other lookup answers null or 0 and the other modules' mappers answer
 * theirs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only layoutId is compared, never the view's tag, unlike the video camera and trimmer
    // mappers; the first matching id in this order wins.
    if (layoutId == app.res.LayoutResources.imagePagerItem) {
      return new app.databinding4.ViewpagerItemImageBinding(component, view);
    }
    if (layoutId == x3.LayoutResources.imageEditLayout) {
      return new app.databinding4.PagerScreenBindingImpl(component, view);
    }
    if (layoutId == app.res.LayoutResources.fragmentImageChooser) {
      return new app.databinding4.GridItemBindingImpl(component, view);
    }
    if (layoutId == app.res.LayoutResources.folderItem) {
      return new app.databinding4.ImageTextBindingImpl(component, view);
    }
    if (layoutId == app.res.LayoutResources.photoItem) {
      return new app.databinding4.SquareItemBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/image_pager_item_0".equals(tag)) {
      return app.res.LayoutResources.imagePagerItem;
    }
    if ("layout/fragment_image_chooser_0".equals(tag)) {
      return app.res.LayoutResources.fragmentImageChooser;
    }
    if ("layout/folder_item_0".equals(tag)) {
      return app.res.LayoutResources.folderItem;
    }
    if ("layout/photo_item_0".equals(tag)) {
      return app.res.LayoutResources.photoItem;
    }
    // The edit layout's id is read from x3.LayoutResources, the other four from
    // app.res.LayoutResources.
    return "layout/image_edit_layout_0".equals(tag) ? x3.LayoutResources.imageEditLayout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

/*
 * Registers this module with the data-binding framework as a mapper that binds no layouts of its
 * own but names its binding resources and its dependencies. Both getDataBinder overloads consult
 * the empty layoutIds table, get 0 and return null, and getLayoutId returns 0 for null and for
 * every other tag. The BrIdNames table matches the common_base one entry for entry.
 * collectDependencies returns five mappers and leaves out the common_socket and core_data mappers
 * that common_base lists.
 */
package com.zaldebex.global.common_designsystem_compose;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  private abstract static class BrIdNames {
    static final SparseArray<String> brIdToName = new SparseArray<String>(20);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "backgroundColorValue");
      brIdToName.put(2, "btnGuideVisibility");
      brIdToName.put(3, "btnRightDrawable");
      brIdToName.put(4, "btnRightVisibility");
      brIdToName.put(5, "dialog");
      brIdToName.put(6, "dropIconDrawable");
      brIdToName.put(7, "dropIconUpDown");
      brIdToName.put(8, "elevationValue");
      brIdToName.put(9, "folderData");
      brIdToName.put(10, "headerText");
      brIdToName.put(11, "mediaInfo");
      brIdToName.put(12, "paddingValue");
      brIdToName.put(13, "photoData");
      brIdToName.put(14, "textColorValue");
      brIdToName.put(15, "textValue");
      brIdToName.put(16, "viewModel");
      brIdToName.put(17, "viewState");
      brIdToName.put(18, "viewmodel");
      brIdToName.put(19, "vm");
    }
  }

  private abstract static class LayoutIdMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key reads as 0 from SparseIntArray, so with no entries the view's tag is never
    // inspected and a view without a tag does not throw.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read; any other array still ends in
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new five-element list on each call, and each entry is a fresh mapper instance.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(5);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brIdToName.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    // Unboxes the value found; since the map is empty, every call returns the fallback 0.
    return tmpVal == null ? 0 : tmpVal;
  }
}

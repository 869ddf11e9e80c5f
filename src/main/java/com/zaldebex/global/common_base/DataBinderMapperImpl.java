/*
 * Gives the data-binding framework this module's binding-resource names and the list of module
 * mappers it depends on, while binding no layouts itself. layoutIds and LayoutIdMap are empty, so
 * both getDataBinder overloads return null and getLayoutId returns 0 for every tag.
 * convertBrIdToString reads the BrIdNames table. Its static block runs the first time the nested
 * class is touched, so the 20 names are loaded on the first lookup rather than when this class
 * loads.
 */
package com.zaldebex.global.common_base;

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
      // Ids run from 0 to 19 in ascending character-code order of the names, which puts
      // "viewModel" and "viewState" ahead of "viewmodel". The same name can hold a different id in
      // another module's table.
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
    if(views == null || views.length == 0) {
      return null;
    }
    // With the empty table this lookup is always 0, so no input reaches the tag check.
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
    // Returns a new list of seven mapper instances on every call, in the order they are added; the
    // capacity of 7 matches the number of adds.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(7);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_socket.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..19, for example 20.
    return BrIdNames.brIdToName.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}

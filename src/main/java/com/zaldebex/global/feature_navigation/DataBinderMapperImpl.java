/*
 * Maps data-binding layout ids and variable ids for this module, and chains to the mappers of the
 * modules it depends on. Its own layout table is empty, so both getDataBinder overloads return
 * null for every layout id, and getLayoutId returns 0 for every tag. Binding work falls to the
 * mappers that collectDependencies returns. The one local data here is a fixed table of 21
 * variable names used by convertBrIdToString.
 */
package com.zaldebex.global.feature_navigation;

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
  /**
   * The table has no entries, and SparseIntArray.get returns 0 for a missing key, so every layout
   * id looked up here gives 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With the lookup always yielding 0 in this class, this branch and its tag check are never
    // entered, and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // The capacity of 11 matches the eleven mappers added below, including the core navigation
    // model mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_base.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_dialog.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_socket.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_navigation_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_network.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag gets 0, the same value a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 20 give null; for example 21 returns null and 17 returns "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * Ids run densely from 0 to 20, so 21 slots hold every entry. "viewModel" (17) and "viewmodel"
     * (19) differ only in case and are separate ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backgroundColorValue");
      sKeys.put(2, "btnConfig");
      sKeys.put(3, "btnGuideVisibility");
      sKeys.put(4, "btnRightDrawable");
      sKeys.put(5, "btnRightVisibility");
      sKeys.put(6, "dialog");
      sKeys.put(7, "dropIconDrawable");
      sKeys.put(8, "dropIconUpDown");
      sKeys.put(9, "elevationValue");
      sKeys.put(10, "folderData");
      sKeys.put(11, "headerText");
      sKeys.put(12, "mediaInfo");
      sKeys.put(13, "paddingValue");
      sKeys.put(14, "photoData");
      sKeys.put(15, "textColorValue");
      sKeys.put(16, "textValue");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "viewState");
      sKeys.put(19, "viewmodel");
      sKeys.put(20, "vm");
    }
  }
}

/*
 * Answers data binding lookups for the home feature module: it has no layouts of its own, so both
 * getDataBinder overloads end in null and getLayoutId ends in 0. collectDependencies returns the
 * mappers of the modules this one builds on. convertBrIdToString turns binding-variable ids into
 * names through the HomeBrNames table. The nested holder classes keep static tables that are
 * filled once, when the class is first used, and are only read afterwards. Because brTagRequired
 * and HomeLayoutIds stay empty, every per-layout check falls through to its default.
 */
package com.zaldebex.global.feature_home;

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
   * Maps a layout id to a tag-required flag; it is empty, so get returns its default 0 for any id.
   */
  private static final SparseIntArray brTagRequired = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // Throws only when the layout is flagged and the root view has no tag; with the empty table
    // the flag is 0 for every id.
    if (brTagRequired.get(localizedLayoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null means this mapper supplies no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // A null or empty array has no root to inspect, so it returns null before views[0] could
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked.
    if (brTagRequired.get(localizedLayoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 16 equals the sixteen mappers added below, so the list does not grow.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(16);
    // Each call creates new mapper instances and a new list; entries after the base adapters
    // mapper run in package-name order.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.core_bm_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_home_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_like_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_profile_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_bm.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_like.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_profile_compose.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.interaction.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry: 19 gives "vm", while 20 gives null.
    String tmpVar = HomeBrNames.namesById.get(id);
    return tmpVar;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the no-layout value, before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = HomeLayoutIds.idsByName.get(tag);
    // The null check avoids unboxing a missing entry; since the map is empty, any tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 19 are dense, so the initial capacity of 20 holds them all.
   */
  private abstract static class HomeBrNames {
    static final SparseArray<String> namesById = new SparseArray<String>(20);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "backgroundColorValue");
      namesById.put(2, "btnGuideVisibility");
      namesById.put(3, "btnRightDrawable");
      namesById.put(4, "btnRightVisibility");
      namesById.put(5, "dialog");
      namesById.put(6, "dropIconDrawable");
      namesById.put(7, "dropIconUpDown");
      namesById.put(8, "elevationValue");
      namesById.put(9, "folderData");
      namesById.put(10, "headerText");
      namesById.put(11, "mediaInfo");
      namesById.put(12, "paddingValue");
      namesById.put(13, "photoData");
      namesById.put(14, "textColorValue");
      namesById.put(15, "textValue");
      namesById.put(16, "viewModel");
      namesById.put(17, "viewState");
      namesById.put(18, "viewmodel");
      // "viewmodel" differs from "viewModel" only in case and has its own id, 18 against 16.
      namesById.put(19, "vm");
    }
  }

  /**
   * Maps a layout tag to a layout id; it is created with capacity 0 and nothing in this class
   * fills it.
   */
  private abstract static class HomeLayoutIds {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

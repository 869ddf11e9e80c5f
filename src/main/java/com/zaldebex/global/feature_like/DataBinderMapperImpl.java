/*
 * Answers data binding lookups for the like feature module; it owns no layouts, so both
 * getDataBinder overloads return null and getLayoutId returns 0. collectDependencies lists the ten
 * mappers this module depends on, from the base adapters through feature_bm. convertBrIdToString
 * reads names from the static LikeBrNames table, filled once when first used. brTagRequired and
 * LikeLayoutIds are empty, so the tag check and the tag lookup always fall back to their defaults.
 */
package com.zaldebex.global.feature_like;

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
   * Empty tag-required table; get returns 0 for any layout id.
   */
  private static final SparseIntArray brTagRequired = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // Reached only with a positive flag, which this empty table does not hold.
    if (brTagRequired.get(localizedLayoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null signals that this mapper provides no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // Returns before views[0] is read when the array is null or empty.
    if(views == null || views.length == 0) {
      return null;
    }
    if (brTagRequired.get(localizedLayoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 equals the ten mappers added below.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(10);
    // A new list and new mapper instances are built on each call.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.core_bm_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_like_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_bm.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Missing ids give null: 15 returns "textValue", 40 returns null.
    String tmpVar = LikeBrNames.namesById.get(id);
    return tmpVar;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags return 0 without reading the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LikeLayoutIds.idsByName.get(tag);
    // A missing entry is null, so it is tested before unboxing; with the empty map every tag gives
    // 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  private abstract static class LikeBrNames {
    /**
     * Ids run densely from 0 to 19, matching capacity 20.
     */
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
      // "viewmodel" (18) and "viewModel" (16) are distinct, case-sensitive names.
      namesById.put(18, "viewmodel");
      namesById.put(19, "vm");
    }
  }

  private abstract static class LikeLayoutIds {
    /**
     * Created empty with capacity 0; this class adds no tags.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

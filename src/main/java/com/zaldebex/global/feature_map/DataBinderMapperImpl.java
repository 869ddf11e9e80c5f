/*
 * Answers data binding lookups for the map feature module, which holds no layouts of its own: both
 * getDataBinder overloads return null and getLayoutId returns 0. collectDependencies hands back
 * sixteen module mappers, including the entities, edit-profile, map and profile models.
 * convertBrIdToString resolves binding-variable ids to names through the static MapBrNames table.
 * The holder classes are initialized once, on first use, and only read afterwards. brTagRequired
 * and MapLayoutIds are empty, so every per-layout check resolves to its default.
 */
package com.zaldebex.global.feature_map;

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
   * Layout id to tag-required flag; with no entries, get yields 0 for all ids.
   */
  private static final SparseIntArray brTagRequired = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // Needs a positive flag and an untagged view; the empty table leaves the flag at 0.
    if (brTagRequired.get(localizedLayoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null reports no binding from this mapper for the given layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // A null or empty array returns null here, so views[0] below cannot fail on it.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view in the array has its tag checked.
    if (brTagRequired.get(localizedLayoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 16 equals the sixteen mappers appended below.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(16);
    // Each call instantiates all sixteen mappers anew and returns a fresh list.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.core_bm_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.entities.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_edit_profile_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_like_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_map_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_profile_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_bm.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_like.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_profile_compose.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Lookup yields null for absent ids: 11 gives "mediaInfo", 99 gives null.
    String tmpVar = MapBrNames.namesById.get(id);
    return tmpVar;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = MapLayoutIds.idsByName.get(tag);
    // Tests for null before unboxing; since the map is empty, any tag returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  private abstract static class MapBrNames {
    /**
     * Capacity 20 covers the dense ids 0 through 19.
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
      // "viewmodel" at 18 is kept apart from "viewModel" at 16, since keys are case-sensitive
      // names.
      namesById.put(18, "viewmodel");
      namesById.put(19, "vm");
    }
  }

  private abstract static class MapLayoutIds {
    /**
     * Starts empty with capacity 0; nothing in this class adds a tag.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

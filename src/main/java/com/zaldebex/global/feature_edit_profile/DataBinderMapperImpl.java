/*
 * Answers the data-binding lookups for a module that registers no layouts of its own. Both
 * getDataBinder overloads return null and getLayoutId returns 0 for every tag. Only the BR table
 * has entries, and it translates local ids 0–19 into property names. collectDependencies returns
 * the mappers of the other modules so that their layouts and properties can be resolved as well.
 */
package com.zaldebex.global.feature_edit_profile;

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
   * Maps a layout resource id to a case index. It is created empty and nothing adds to it, so get
   * returns SparseIntArray's default of 0 for any id.
   */
  private static final SparseIntArray layoutTags;

  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag to a layout id. It is left empty, so getLayoutId finds no tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
  static {
    layoutTags = new SparseIntArray(0);
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 20 matches the 20 ids put below. SparseArray keeps its keys sorted whatever
     * the insertion order, so the out-of-order puts still give a binary-searchable table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      InnerBrLookup.sKeys.put(0, "_all");
      InnerBrLookup.sKeys.put(1, "backgroundColorValue");
      InnerBrLookup.sKeys.put(2, "btnGuideVisibility");
      InnerBrLookup.sKeys.put(16, "viewModel");
      InnerBrLookup.sKeys.put(9, "folderData");
      InnerBrLookup.sKeys.put(4, "btnRightVisibility");
      InnerBrLookup.sKeys.put(12, "paddingValue");
      InnerBrLookup.sKeys.put(8, "elevationValue");
      InnerBrLookup.sKeys.put(6, "dropIconDrawable");
      InnerBrLookup.sKeys.put(5, "dialog");
      InnerBrLookup.sKeys.put(19, "vm");
      InnerBrLookup.sKeys.put(3, "btnRightDrawable");
      InnerBrLookup.sKeys.put(11, "mediaInfo");
      InnerBrLookup.sKeys.put(18, "viewmodel");
      InnerBrLookup.sKeys.put(15, "textValue");
      InnerBrLookup.sKeys.put(7, "dropIconUpDown");
      InnerBrLookup.sKeys.put(17, "viewState");
      InnerBrLookup.sKeys.put(10, "headerText");
      InnerBrLookup.sKeys.put(14, "textColorValue");
      InnerBrLookup.sKeys.put(13, "photoData");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because layoutTags is empty, id is 0, the tag check is skipped and the method reaches return
    // null for every layoutId.
    int id = layoutTags.get(layoutId);
    if(id > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutTags.get(layoutId);
    if(id > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both null and unknown tags yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0–19 returns null. For example, 16 gives "viewModel" and 20 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list, sized for the 17 mappers added below, and constructs every
    // mapper afresh, so callers share no instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.videotrimmer.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.entities.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_edit_profile_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_join_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_profile_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_join.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_like.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_profile_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.interaction.DataBinderMapperImpl());
    return result;
  }
}

/*
 * Answers data binding lookups for the join feature module, which has no layouts of its own: both
 * getDataBinder overloads return null and getLayoutId returns 0. collectDependencies lists
 * fourteen module mappers, among them the video trimmer library and the join and login models.
 * convertBrIdToString reads binding-variable names from the static JoinBrNames table. Both lookup
 * tables are static holders filled once, when first used; brTagRequired and JoinLayoutIds stay
 * empty, so no layout passes the tag check or the layout lookup.
 */
package com.zaldebex.global.feature_join;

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
   * Layout id to tag-required flag; empty, so SparseIntArray.get answers 0 for every id.
   */
  private static final SparseIntArray brTagRequired = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // The throw needs a positive flag, which the empty table never yields.
    if (brTagRequired.get(localizedLayoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // Guards views[0] below against a null or zero-length array.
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
    // Capacity 14 equals the fourteen mappers added below.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(14);
    // Each call builds fresh instances, so callers get a new list every time.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.lib.videotrimmer.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_join_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core.model.core_login_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.feature_like.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.interaction.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // An unknown id returns null, for example 25; a known one, such as 5, returns "dialog".
    String tmpVar = JoinBrNames.namesById.get(id);
    return tmpVar;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the no-layout value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = JoinLayoutIds.idsByName.get(tag);
    // The null check prevents unboxing a missing entry; the empty map makes every tag yield 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  private abstract static class JoinBrNames {
    /**
     * Capacity 20 fits the dense ids 0 to 19 put in below.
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
      // Case matters: "viewmodel" at 18 is a separate entry from "viewModel" at 16.
      namesById.put(18, "viewmodel");
      namesById.put(19, "vm");
    }
  }

  private abstract static class JoinLayoutIds {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

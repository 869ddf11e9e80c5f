/*
 * Data binding mapper for a module that declares no layouts: both layout tables are empty, so
 * getDataBinder always returns null and getLayoutId returns 0. It still maps binding variable ids
 * to their names and lists the mappers of eight dependency modules, so lookups can reach their
 * layouts.
 */
package com.zaldebex.global.feature_mypage;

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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The table is empty, so get returns its default of 0, the tag check is skipped, and the
    // method returns null.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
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
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both yield 0; the null check before unboxing keeps a missing
    // entry from throwing a NullPointerException.
    if (tag == null) {
      return 0;
    }
    Integer tmpVar = LayoutIdMap.layoutIdByName.get(tag);
    if (tmpVar == null) {
      return 0;
    }
    return tmpVar;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 19 have no entry and return null; for example, 16 gives "viewModel" and 18
    // gives "viewmodel".
    String tmpVar = BindingIdNames.bindingIdToName.get(localId);
    if (tmpVar == null) {
      return null;
    }
    return tmpVar;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.core_bm_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    return result;
  }

  private static abstract class LayoutIdMap {
    /**
     * Empty, because this module registers no layout names.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(0);
  }

  private static abstract class BindingIdNames {
    /**
     * A capacity of 20 matches the ids 0 through 19 put in the static block; id 0 is "_all".
     */
    static final SparseArray<String> bindingIdToName = new SparseArray<String>(20);

    static {
      bindingIdToName.put(0, "_all");
      bindingIdToName.put(1, "backgroundColorValue");
      bindingIdToName.put(2, "btnGuideVisibility");
      bindingIdToName.put(3, "btnRightDrawable");
      bindingIdToName.put(4, "btnRightVisibility");
      bindingIdToName.put(5, "dialog");
      bindingIdToName.put(6, "dropIconDrawable");
      bindingIdToName.put(7, "dropIconUpDown");
      bindingIdToName.put(8, "elevationValue");
      bindingIdToName.put(9, "folderData");
      bindingIdToName.put(10, "headerText");
      bindingIdToName.put(11, "mediaInfo");
      bindingIdToName.put(12, "paddingValue");
      bindingIdToName.put(13, "photoData");
      bindingIdToName.put(14, "textColorValue");
      bindingIdToName.put(15, "textValue");
      bindingIdToName.put(16, "viewModel");
      bindingIdToName.put(17, "viewState");
      bindingIdToName.put(18, "viewmodel");
      bindingIdToName.put(19, "vm");
    }
  }
}

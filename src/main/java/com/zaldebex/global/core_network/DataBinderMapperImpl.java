/*
 * Maps this network module's data-binding layout ids and variable ids to bindings and names, and
 * names five other mappers for the library to consult through collectDependencies. tagRequiredIds
 * decides whether getDataBinder checks a view tag, BrIdNameMap turns variable ids into names, and
 * LayoutIdMap turns layout tags into ids. With the layout tables empty, getDataBinder yields null
 * and getLayoutId yields 0 here, so real bindings must come from the dependency mappers.
 */
package com.zaldebex.global.core_network;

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
   * Nothing is put into this array, so get returns 0 for every layoutId and the else branch
   * returns null.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // check if layoutId requires a bind tag
    if (tagRequiredIds.get(layoutId) > 0) {
      // Only a layout marked as needing a tag reaches this check; an untagged view then throws.
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      // does not require a bind tag
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    if (view == null || view.length == 0) {
      // must at least have one View even though it might not be used at all
      return null;
    }
    // check if layoutId requires a bind tag
    if (tagRequiredIds.get(layoutId) > 0) {
      // The tag check looks at view[0] alone; the remaining views are not inspected.
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      // does not require a bind tag
      return null;
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 for the five mappers added below; this list adds the entities and video chat
    // model mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.entities.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_video_chat_model.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 8 has no entry and yields null.
    String tmpVal = BrIdNameMap.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both return 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class BrIdNameMap {
    /**
     * Same nine names as the data store module, with ids 0 to 8; both viewModel (5) and viewmodel
     * (7) are kept as distinct ids.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(9);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "dialog");
      brIdNames.put(2, "folderData");
      brIdNames.put(3, "mediaInfo");
      brIdNames.put(4, "photoData");
      brIdNames.put(5, "viewModel");
      brIdNames.put(6, "viewState");
      brIdNames.put(7, "viewmodel");
      brIdNames.put(8, "vm");
    }
  }

  private static class LayoutIdMap {
    /**
     * Empty, so every tag lookup misses and getLayoutId falls back to 0.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}

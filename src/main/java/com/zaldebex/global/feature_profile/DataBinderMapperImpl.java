/*
 * Resolves this profile module's data-binding layouts. A layout id from LayoutIds goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 17. getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding class.
 * InnerLayoutIdLookup runs the reverse path, from tag to layout id, for getLayoutId.
 * collectDependencies returns the mappers of ten other modules, and convertBrIdToString names
 * variable ids from a fixed table.
 */
package com.zaldebex.global.feature_profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.profile.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because 0 is what SparseIntArray.get returns for an unknown
   * id, so 0 means the layout is not one of this module's. Each constant is also a switch case
   * below and must stay unique.
   */
  private static final int LAYOUT_ACTIVITYPROFILE = 1;

  private static final int LAYOUT_CUSTOMGOOGLEMAPINFO = 2;

  private static final int LAYOUT_DIALOGCLUSTERITEM = 3;

  private static final int LAYOUT_DIALOGCLUSTERINGMEMBER = 4;

  private static final int LAYOUT_DIALOGPROFILE = 5;

  private static final int LAYOUT_DIALOGPROFILEMAP = 6;

  private static final int LAYOUT_FRAGMENTPROFILE = 7;

  private static final int LAYOUT_INCLUDEMAPTOOLTIP = 8;

  private static final int LAYOUT_INCLUDEPROFILELOADING = 9;

  private static final int LAYOUT_INCLUDEPROFILEMORE = 10;

  private static final int LAYOUT_ITEMCLUSTERINGMEM = 11;

  private static final int LAYOUT_ITEMPROFILEADMOBNATIVE = 12;

  private static final int LAYOUT_ITEMPROFILEGALLERYTHUMBNAIL = 13;

  private static final int LAYOUT_ITEMPROFILEGALLERYVIDEO = 14;

  private static final int LAYOUT_ITEMPROFILEINFO = 15;

  private static final int LAYOUT_ITEMPROFILEVIEWPAGERTHUMBNAIL = 16;

  private static final int LAYOUT_ITEMPROFILEVIEWPAGERVIDEO = 17;

  /**
   * Keys are LayoutIds values and values are the local numbers above. The 17 entries are filled
   * once, when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Adding a layout takes four changes: a new constant, an entry here, a switch case in
    // getDataBinder and a tag in InnerLayoutIdLookup. If this entry is missing, getDataBinder
    // returns null; if the tag is missing, getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.custom_google_map_info, LAYOUT_CUSTOMGOOGLEMAPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_cluster_item, LAYOUT_DIALOGCLUSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_clustering_member, LAYOUT_DIALOGCLUSTERINGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_profile, LAYOUT_DIALOGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_profile_map, LAYOUT_DIALOGPROFILEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_map_tooltip, LAYOUT_INCLUDEMAPTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_profile_loading, LAYOUT_INCLUDEPROFILELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_profile_more, LAYOUT_INCLUDEPROFILEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_clustering_mem, LAYOUT_ITEMCLUSTERINGMEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_profile_admob_native, LAYOUT_ITEMPROFILEADMOBNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_profile_gallery_thumbnail, LAYOUT_ITEMPROFILEGALLERYTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_profile_gallery_video, LAYOUT_ITEMPROFILEGALLERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_profile_info, LAYOUT_ITEMPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_profile_viewpager_thumbnail, LAYOUT_ITEMPROFILEVIEWPAGERTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_profile_viewpager_video, LAYOUT_ITEMPROFILEVIEWPAGERVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered above gives 0 and goes straight to the null return, leaving the layout
    // to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A registered layout whose root
      // view has no tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout. Any other tag for that layout, for
      // example "layout/activity_profile_1" under LAYOUT_ACTIVITYPROFILE, throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPROFILE: {
          // The constant is on the left of equals, so a tag that is not a String simply fails the
          // comparison and reaches the throw instead of causing a cast error.
          if("layout/activity_profile_0".equals(tag)) {
            // Worked case: LayoutIds.activity_profile maps to local 1, a root tagged
            // "layout/activity_profile_0" matches, and a PagerScreenBindingImpl is built on that
            // view with the given component.
            return new app.databinding3.PagerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMGOOGLEMAPINFO: {
          if("layout/custom_google_map_info_0".equals(tag)) {
            return new app.databinding3.ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_google_map_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLUSTERITEM: {
          if("layout/dialog_cluster_item_0".equals(tag)) {
            return new app.databinding3.RecyclerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cluster_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLUSTERINGMEMBER: {
          if("layout/dialog_clustering_member_0".equals(tag)) {
            return new app.databinding3.SectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clustering_member is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILE: {
          if("layout/dialog_profile_0".equals(tag)) {
            return new app.databinding3.ContainerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEMAP: {
          if("layout/dialog_profile_map_0".equals(tag)) {
            return new app.databinding3.ProfileSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new app.databinding3.MainProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMAPTOOLTIP: {
          if("layout/include_map_tooltip_0".equals(tag)) {
            return new app.databinding3.SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_map_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROFILELOADING: {
          if("layout/include_profile_loading_0".equals(tag)) {
            return new app.databinding3.LottieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_profile_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROFILEMORE: {
          if("layout/include_profile_more_0".equals(tag)) {
            return new app.databinding3.CardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_profile_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLUSTERINGMEM: {
          if("layout/item_clustering_mem_0".equals(tag)) {
            return new app.databinding3.ItemClusteringMemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clustering_mem is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEADMOBNATIVE: {
          if("layout/item_profile_admob_native_0".equals(tag)) {
            return new app.databinding3.ItemProfileAdmobNativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_admob_native is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEGALLERYTHUMBNAIL: {
          if("layout/item_profile_gallery_thumbnail_0".equals(tag)) {
            return new app.databinding3.ItemProfileGalleryThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_gallery_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEGALLERYVIDEO: {
          if("layout/item_profile_gallery_video_0".equals(tag)) {
            return new app.databinding3.PlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_gallery_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEINFO: {
          if("layout/item_profile_info_0".equals(tag)) {
            return new app.databinding3.DetailPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEVIEWPAGERTHUMBNAIL: {
          if("layout/item_profile_viewpager_thumbnail_0".equals(tag)) {
            return new app.databinding3.ImagePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_viewpager_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEVIEWPAGERVIDEO: {
          if("layout/item_profile_viewpager_video_0".equals(tag)) {
            return new app.databinding3.PlayerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_viewpager_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered ids, because every registered local number from 1 to 17 has a
    // case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout the first view must carry a tag, but no case here builds a binding
    // from several views. Even a correctly tagged view set therefore returns null.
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
    // The capacity of 10 matches the ten mappers added. Unlike the navigation module's list, this
    // list has no core navigation model mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_base.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_dialog.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_socket.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_network.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // A tag missing from InnerLayoutIdLookup, such as any variant other than _0, also yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Uses the same 21 names as the navigation module: 0 gives "_all", 20 gives "vm", and any id
    // outside 0 to 20 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Ids run densely from 0 to 20, so 21 slots hold every entry.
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

  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity reuses LAYOUT_ITEMPROFILEVIEWPAGERVIDEO, whose value 17 equals the
     * number of tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(LAYOUT_ITEMPROFILEVIEWPAGERVIDEO);

    static {
      // Each key is the exact string that getDataBinder's switch accepts, so the two tables must
      // change together. Each value is the LayoutIds id, not the local number.
      sKeys.put("layout/activity_profile_0", LayoutIds.activity_profile);
      sKeys.put("layout/custom_google_map_info_0", LayoutIds.custom_google_map_info);
      sKeys.put("layout/dialog_cluster_item_0", LayoutIds.dialog_cluster_item);
      sKeys.put("layout/dialog_clustering_member_0", LayoutIds.dialog_clustering_member);
      sKeys.put("layout/dialog_profile_0", LayoutIds.dialog_profile);
      sKeys.put("layout/dialog_profile_map_0", LayoutIds.dialog_profile_map);
      sKeys.put("layout/fragment_profile_0", LayoutIds.fragment_profile);
      sKeys.put("layout/include_map_tooltip_0", LayoutIds.include_map_tooltip);
      sKeys.put("layout/include_profile_loading_0", LayoutIds.include_profile_loading);
      sKeys.put("layout/include_profile_more_0", LayoutIds.include_profile_more);
      sKeys.put("layout/item_clustering_mem_0", LayoutIds.item_clustering_mem);
      sKeys.put("layout/item_profile_admob_native_0", LayoutIds.item_profile_admob_native);
      sKeys.put("layout/item_profile_gallery_thumbnail_0", LayoutIds.item_profile_gallery_thumbnail);
      sKeys.put("layout/item_profile_gallery_video_0", LayoutIds.item_profile_gallery_video);
      sKeys.put("layout/item_profile_info_0", LayoutIds.item_profile_info);
      sKeys.put("layout/item_profile_viewpager_thumbnail_0", LayoutIds.item_profile_viewpager_thumbnail);
      sKeys.put("layout/item_profile_viewpager_video_0", LayoutIds.item_profile_viewpager_video);
    }
  }
}

/*
 * Turns the history module's layout resource ids into generated binding objects for the
 * data-binding library. A layout id is first mapped through layoutTags to a case index from 1 to
 * 16. The view's tag is then checked against the one string expected for that layout, and only
 * then is the binding built. getLayoutId runs the reverse path, from tag string to layout id.
 * convertBrIdToString names this module's BR ids 0 to 22, and collectDependencies supplies the
 * mappers of the modules it depends on so their layouts resolve too. The layout tables are filled
 * when this class initialises; the BR table is filled on its first use.
 */
package com.zaldebex.global.feature_history;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import history.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.FragmentContainerBindingImpl;
import app.databinding.SliderSettingBindingImpl;
import app.databinding.LorriTroLayoutBinding;
import app.databinding.VideoChatHistoryBindingImpl;
import app.databinding.VisitHistoryBindingImpl;
import app.databinding.FragmentNewMemberBindingImpl;
import app.databinding.AdBannerBindingImpl;
import app.databinding.ItemHistoryAdmobNativeBindingImpl;
import app.databinding.DividedRowBinding;
import app.databinding.ItemHistoryLikeLogBindingImpl;
import app.databinding.LikeUserItemBinding;
import app.databinding.LogItemBinding;
import app.databinding.HistoryItemBindingImpl;
import app.databinding.VisitLogItemBindingImpl;
import app.databinding.VisitHistoryItemBinding2;
import app.databinding.HistoryItemDetailBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to the case index (1–16) used by the switch in getDataBinder. Any id
   * not put here reads as 0, which getDataBinder treats as not belonging to this module.
   */
  private static final SparseIntArray layoutTags;

  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag string to a layout resource id, the inverse of the tags checked in getDataBinder.
     * The outer static block below fills it, so it is ready as soon as the mapper class is
     * initialised.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);
  }
  static {
    // Each number put here must match the case in getDataBinder that builds the binding for the
    // same layout. For example, item_history_like_log is stored as 10, and case 10 expects the tag
    // "layout/item_history_like_log_0". Adding a layout needs a put here, a case in the switch and
    // a tag entry below.
    layoutTags = new SparseIntArray(16);
    layoutTags.put(LayoutIds.activity_history, 1);
    layoutTags.put(LayoutIds.dialog_filter_new_member, 2);
    layoutTags.put(LayoutIds.fragment_history_like, 3);
    layoutTags.put(LayoutIds.fragment_history_video_chat, 4);
    layoutTags.put(LayoutIds.fragment_history_visit, 5);
    layoutTags.put(LayoutIds.fragment_new_member, 6);
    layoutTags.put(LayoutIds.item_history_admob_banner, 7);
    layoutTags.put(LayoutIds.item_history_admob_native, 8);
    layoutTags.put(LayoutIds.item_history_date, 9);
    layoutTags.put(LayoutIds.item_history_like_log, 10);
    layoutTags.put(LayoutIds.item_history_like_user, 11);
    layoutTags.put(LayoutIds.item_history_video_chat_log, 12);
    layoutTags.put(LayoutIds.item_history_video_chat_user, 13);
    layoutTags.put(LayoutIds.item_history_visit_log, 14);
    layoutTags.put(LayoutIds.item_history_visit_user, 15);
    layoutTags.put(LayoutIds.item_new_member, 16);
    // Every key is the layout name written as "layout/<name>_0", the same string its case compares
    // the view tag to. So for any tag that getDataBinder accepts, getLayoutId returns the layout
    // id that leads back to that case.
    InnerLayoutIdLookup.sKeys.put("layout/activity_history_0", LayoutIds.activity_history);
    InnerLayoutIdLookup.sKeys.put("layout/dialog_filter_new_member_0", LayoutIds.dialog_filter_new_member);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_history_like_0", LayoutIds.fragment_history_like);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_history_video_chat_0", LayoutIds.fragment_history_video_chat);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_history_visit_0", LayoutIds.fragment_history_visit);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_new_member_0", LayoutIds.fragment_new_member);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_admob_banner_0", LayoutIds.item_history_admob_banner);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_admob_native_0", LayoutIds.item_history_admob_native);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_date_0", LayoutIds.item_history_date);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_like_log_0", LayoutIds.item_history_like_log);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_like_user_0", LayoutIds.item_history_like_user);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_video_chat_log_0", LayoutIds.item_history_video_chat_log);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_video_chat_user_0", LayoutIds.item_history_video_chat_user);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_visit_log_0", LayoutIds.item_history_visit_log);
    InnerLayoutIdLookup.sKeys.put("layout/item_history_visit_user_0", LayoutIds.item_history_visit_user);
    InnerLayoutIdLookup.sKeys.put("layout/item_new_member_0", LayoutIds.item_new_member);
  }

  private static class InnerBrLookup {
    /**
     * This holder's static block runs on the first convertBrIdToString call, not when the mapper
     * loads. Capacity 23 fits ids 0 through 22.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // These ids use this module's own numbering, and the same name can carry another number
      // elsewhere. For example, viewModel is 19 here but 16 in the edit profile module's table, so
      // an id must be resolved by the mapper whose table it came from.
      InnerBrLookup.sKeys.put(0, "_all");
      InnerBrLookup.sKeys.put(1, "backgroundColorValue");
      InnerBrLookup.sKeys.put(2, "btnConfig");
      InnerBrLookup.sKeys.put(3, "btnGuideVisibility");
      InnerBrLookup.sKeys.put(4, "btnRightDrawable");
      InnerBrLookup.sKeys.put(5, "btnRightVisibility");
      InnerBrLookup.sKeys.put(6, "dialog");
      InnerBrLookup.sKeys.put(7, "dropIconDrawable");
      InnerBrLookup.sKeys.put(8, "dropIconUpDown");
      InnerBrLookup.sKeys.put(9, "elevationValue");
      InnerBrLookup.sKeys.put(10, "folderData");
      InnerBrLookup.sKeys.put(11, "headerText");
      InnerBrLookup.sKeys.put(12, "logData");
      InnerBrLookup.sKeys.put(13, "mediaInfo");
      InnerBrLookup.sKeys.put(14, "paddingValue");
      InnerBrLookup.sKeys.put(15, "photoData");
      InnerBrLookup.sKeys.put(16, "textColorValue");
      InnerBrLookup.sKeys.put(17, "textValue");
      InnerBrLookup.sKeys.put(18, "userItem");
      InnerBrLookup.sKeys.put(19, "viewModel");
      InnerBrLookup.sKeys.put(20, "viewState");
      InnerBrLookup.sKeys.put(21, "viewmodel");
      InnerBrLookup.sKeys.put(22, "vm");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from layoutTags gives 0, so the method skips straight to the final return
    // null.
    int id = layoutTags.get(layoutId);
    if(id > 0) {
      Object tag = view.getTag();
      // This check comes before the switch, so a layout of this module inflated without a tag
      // fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index stored in layoutTags has a case, and each case either returns a binding or
      // throws, so the switch never falls out for a layout listed here.
      switch(id) {
        case  1: {
          // Trace: layoutId LayoutIds.activity_history gives id 1, and a view tagged
          // "layout/activity_history_0" yields a FragmentContainerBindingImpl over that view.
          if ("layout/activity_history_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          // A tag belonging to another layout, for example "layout/fragment_new_member_0" on this
          // one, reaches this throw. The message includes the tag received.
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_filter_new_member_0".equals(tag)) {
            return new SliderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_new_member is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_history_like_0".equals(tag)) {
            return new LorriTroLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_like is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_history_video_chat_0".equals(tag)) {
            return new VideoChatHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_video_chat is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_history_visit_0".equals(tag)) {
            return new VisitHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_visit is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_new_member_0".equals(tag)) {
            return new FragmentNewMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_member is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_history_admob_banner_0".equals(tag)) {
            return new AdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_admob_banner is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_history_admob_native_0".equals(tag)) {
            return new ItemHistoryAdmobNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_admob_native is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_history_date_0".equals(tag)) {
            // The binding class built for each layout is fixed by its case, not by matching names;
            // here item_history_date yields a DividedRowBinding.
            return new DividedRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_date is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_history_like_log_0".equals(tag)) {
            return new ItemHistoryLikeLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_like_log is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_history_like_user_0".equals(tag)) {
            return new LikeUserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_like_user is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_history_video_chat_log_0".equals(tag)) {
            return new LogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_video_chat_log is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_history_video_chat_user_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_video_chat_user is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_history_visit_log_0".equals(tag)) {
            return new VisitLogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_visit_log is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_history_visit_user_0".equals(tag)) {
            return new VisitHistoryItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_visit_user is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_new_member_0".equals(tag)) {
            return new HistoryItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when id is 0, meaning the layout is not in layoutTags.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the read of views[0] below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutTags.get(layoutId);
    if(id > 0) {
      // Only the first root's tag is checked. After that, null is returned for every layoutId, so
      // no layout here is bound through this overload.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup; no null key is stored in the map.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_new_member_0" gives LayoutIds.item_new_member, while an unknown
    // tag, such as one without the "_0" suffix, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0–22 returns null. For example, 12 gives "logData" and 23 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of 12 newly constructed mappers, with the capacity matching the
    // number of adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_base.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_dialog.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_socket.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_network.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_navigation.DataBinderMapperImpl());
    return result;
  }
}

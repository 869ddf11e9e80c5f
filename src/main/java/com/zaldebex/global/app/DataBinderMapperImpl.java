/*
 * Resolves views inflated from this module's data-bound layouts to their binding objects, and
 * answers the reverse lookups the data binding library asks of a mapper. A layout resource id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 27. That number
 * picks the switch case in getDataBinder, which checks the root view's tag before constructing a
 * binding. getLayoutId goes the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, while convertBrIdToString turns a bindable property index into its name
 * through InnerBrLookup. collectDependencies lists one mapper per library module; all tables are
 * static, filled once in static initializers and only read afterwards.
 */
package com.zaldebex.global.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActionButtonBindingImpl;
import app.databinding2.ActivityAdTestBinding;
import app.databinding2.ActivityMainBinding;
import app.databinding2.ActivitySplashBinding;
import app.databinding2.ActivityUserStopBinding;
import app.databinding2.ActivityWebViewBinding;
import app.databinding2.ComposeBindingImpl;
import app.databinding2.ComposeLayoutBindingImpl;
import app.databinding2.DialogAdminBinding;
import app.databinding2.DialogHomeFilterBinding;
import app.databinding2.DialogMapFilterBinding;
import app.databinding2.DialogMatchBinding;
import app.databinding2.FragmentLikeBinding;
import app.databinding2.FragmentMypageBinding;
import app.databinding2.FragmentNavigationBinding;
import app.databinding2.HomeScreenBindingImpl;
import app.databinding2.IncludeAdminMoreBinding;
import app.databinding2.ItemAdminUserBinding;
import app.databinding2.ItemFilterCountryBinding;
import app.databinding2.ItemFilterCountryChipBinding;
import app.databinding2.ItemHomeSwipeImgBinding;
import app.databinding2.ItemHomeSwipeVideoBinding;
import app.databinding2.ItemHomeUserAdListBinding;
import app.databinding2.ItemHomeUserListBinding;
import app.databinding2.LayoutEndingPopupBinding;
import app.databinding2.NativeAdCardBindingImpl;
import app.databinding2.ScreenLayoutBindingImpl;
import resource.LayoutIds;

/**
 * Each override either returns a result for one of this module's layouts or properties, or returns
 * null or 0 to mean the input is not one of them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder relies on that to tell an unknown layout (0) from a real entry (1 to 27),
   * so every constant must stay positive, unique and matched by exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYADTEST = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYUSERSTOP = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_DIALOGADMIN = 6;

  private static final int LAYOUT_DIALOGCOACH = 7;

  private static final int LAYOUT_DIALOGHOMEFILTER = 8;

  private static final int LAYOUT_DIALOGMAPFILTER = 9;

  private static final int LAYOUT_DIALOGMATCH = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTHOMEV2 = 12;

  private static final int LAYOUT_FRAGMENTHOMEV3 = 13;

  private static final int LAYOUT_FRAGMENTLIKE = 14;

  private static final int LAYOUT_FRAGMENTMYPAGE = 15;

  private static final int LAYOUT_FRAGMENTNAVIGATION = 16;

  private static final int LAYOUT_INCLUDEADMINMORE = 17;

  private static final int LAYOUT_ITEMADMINUSER = 18;

  private static final int LAYOUT_ITEMFILTERCOUNTRY = 19;

  private static final int LAYOUT_ITEMFILTERCOUNTRYCHIP = 20;

  private static final int LAYOUT_ITEMHOMESWIPECARD = 21;

  private static final int LAYOUT_ITEMHOMESWIPECARDAD = 22;

  private static final int LAYOUT_ITEMHOMESWIPEIMG = 23;

  private static final int LAYOUT_ITEMHOMESWIPEVIDEO = 24;

  private static final int LAYOUT_ITEMHOMEUSERADLIST = 25;

  private static final int LAYOUT_ITEMHOMEUSERLIST = 26;

  /**
   * Highest local number; the capacity 27 given to the lookup tables equals this count. Adding a
   * layout means adding a constant here, a put in INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup, and a case in getDataBinder.
   */
  private static final int LAYOUT_LAYOUTENDINGPOPUP = 27;

  /**
   * Keyed by the resource id from LayoutIds and valued by the local number above; the initial
   * capacity of 27 matches the 27 puts, so the array does not grow during initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // The order of these puts does not affect lookups, since SparseIntArray keeps its keys sorted
    // and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_AD_TEST, LAYOUT_ACTIVITYADTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_MAIN, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SPLASH, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_USER_STOP, LAYOUT_ACTIVITYUSERSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_WEB_VIEW, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_ADMIN, LAYOUT_DIALOGADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_COACH, LAYOUT_DIALOGCOACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_HOME_FILTER, LAYOUT_DIALOGHOMEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_MAP_FILTER, LAYOUT_DIALOGMAPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_MATCH, LAYOUT_DIALOGMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_HOME, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_HOME_V2, LAYOUT_FRAGMENTHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_HOME_V3, LAYOUT_FRAGMENTHOMEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_LIKE, LAYOUT_FRAGMENTLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MYPAGE, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_NAVIGATION, LAYOUT_FRAGMENTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.INCLUDE_ADMIN_MORE, LAYOUT_INCLUDEADMINMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_ADMIN_USER, LAYOUT_ITEMADMINUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_FILTER_COUNTRY, LAYOUT_ITEMFILTERCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_FILTER_COUNTRY_CHIP, LAYOUT_ITEMFILTERCOUNTRYCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_HOME_SWIPE_CARD, LAYOUT_ITEMHOMESWIPECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_HOME_SWIPE_CARD_AD, LAYOUT_ITEMHOMESWIPECARDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_HOME_SWIPE_IMG, LAYOUT_ITEMHOMESWIPEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_HOME_SWIPE_VIDEO, LAYOUT_ITEMHOMESWIPEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_HOME_USER_AD_LIST, LAYOUT_ITEMHOMEUSERADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_HOME_USER_LIST, LAYOUT_ITEMHOMEUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ENDING_POPUP, LAYOUT_LAYOUTENDINGPOPUP);
  }

  /**
   * Builds the binding for a single root view. Example: with layoutId equal to
   * LayoutIds.DIALOG_MATCH the lookup yields 10, the view's tag must then equal
   * "layout/dialog_match_0", and a DialogMatchBinding is built from the component and view. Any
   * other non-null tag throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table reads as 0, which skips the whole block and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other
      // modules' layouts never trigger the missing-tag exception from this mapper.
      final Object tag = view.getTag();
      // A null tag throws for every known layout before the switch, so only a non-null tag reaches
      // the per-layout comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and none falls through. The end of the
      // switch could only be reached by a local number with no case, and no such number is put in
      // the lookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADTEST: {
          // Calling equals on the literal keeps the comparison free of null checks, and it also
          // rejects tags that are not strings, since String.equals returns false for any other
          // type.
          if ("layout/activity_ad_test_0".equals(tag)) {
            return new ActivityAdTestBinding(component, view);
          }
          // The message includes the tag actually received, so a mismatch can be traced to the
          // layout the view was really inflated from.
          throw new IllegalArgumentException("The tag for activity_ad_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSTOP: {
          if ("layout/activity_user_stop_0".equals(tag)) {
            return new ActivityUserStopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADMIN: {
          if ("layout/dialog_admin_0".equals(tag)) {
            return new DialogAdminBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_admin is invalid. Received: " + tag);
        }
        // Here, and in the cases for fragment_home, fragment_home_v2, fragment_home_v3,
        // item_home_swipe_card and item_home_swipe_card_ad, the class constructed is named
        // differently from the layout. The pairing exists only in these case bodies, so renaming a
        // binding class means editing the case itself, not just the imports.
        case  LAYOUT_DIALOGCOACH: {
          if ("layout/dialog_coach_0".equals(tag)) {
            return new ComposeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coach is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEFILTER: {
          if ("layout/dialog_home_filter_0".equals(tag)) {
            return new DialogHomeFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAPFILTER: {
          if ("layout/dialog_map_filter_0".equals(tag)) {
            return new DialogMapFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_map_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCH: {
          if ("layout/dialog_match_0".equals(tag)) {
            return new DialogMatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new ScreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEV2: {
          if ("layout/fragment_home_v2_0".equals(tag)) {
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEV3: {
          if ("layout/fragment_home_v3_0".equals(tag)) {
            return new ComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKE: {
          if ("layout/fragment_like_0".equals(tag)) {
            return new FragmentLikeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAGE: {
          if ("layout/fragment_mypage_0".equals(tag)) {
            return new FragmentMypageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mypage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATION: {
          if ("layout/fragment_navigation_0".equals(tag)) {
            return new FragmentNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEADMINMORE: {
          if ("layout/include_admin_more_0".equals(tag)) {
            return new IncludeAdminMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_admin_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADMINUSER: {
          if ("layout/item_admin_user_0".equals(tag)) {
            return new ItemAdminUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_admin_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERCOUNTRY: {
          if ("layout/item_filter_country_0".equals(tag)) {
            return new ItemFilterCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERCOUNTRYCHIP: {
          if ("layout/item_filter_country_chip_0".equals(tag)) {
            return new ItemFilterCountryChipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_country_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESWIPECARD: {
          if ("layout/item_home_swipe_card_0".equals(tag)) {
            return new HomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_swipe_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESWIPECARDAD: {
          if ("layout/item_home_swipe_card_ad_0".equals(tag)) {
            return new NativeAdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_swipe_card_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESWIPEIMG: {
          if ("layout/item_home_swipe_img_0".equals(tag)) {
            return new ItemHomeSwipeImgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_swipe_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESWIPEVIDEO: {
          if ("layout/item_home_swipe_video_0".equals(tag)) {
            return new ItemHomeSwipeVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_swipe_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEUSERADLIST: {
          if ("layout/item_home_user_ad_list_0".equals(tag)) {
            return new ItemHomeUserAdListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_user_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEUSERLIST: {
          if ("layout/item_home_user_list_0".equals(tag)) {
            return new ItemHomeUserListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENDINGPOPUP: {
          if ("layout/layout_ending_popup_0".equals(tag)) {
            return new LayoutEndingPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ending_popup is invalid. Received: " + tag);
        }
      }
    }
    // Null is the answer for any layout id this mapper doesn't hold, including 0 and ids that
    // belong to other modules' layouts.
    return null;
  }

  /**
   * Variant for a layout whose root is several views, with the tag taken from the first view.
   * After the same null and lookup checks as the single-view form, no case builds a binding here,
   * so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before views[0] is read; without this guard that read would
    // throw NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted; tags on later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string such as "layout/activity_main_0"
   * to LayoutIds.ACTIVITY_MAIN. Null and unrecognized tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps null from reaching the map. A HashMap would accept a null key, but
    // none is stored, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The null check on the next line comes before unboxing, since unboxing a null Integer would
    // throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a bindable property index in InnerBrLookup. Indexes outside 0 to 28 yield null,
   * because SparseArray.get returns null for missing keys; for example 25 gives "viewModel" and 29
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call with one mapper per library module. The first entry is the
   * androidx base adapters mapper, and the rest follow in package-name order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 53 equals the number of add calls below, so the list never resizes while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(53);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.anigifmaker.lib.DataBinderMapperImpl());
    result.add(new com.club5678.imagecrop.DataBinderMapperImpl());
    result.add(new com.lib.multiimagechooser.DataBinderMapperImpl());
    result.add(new com.lib.videocamera.DataBinderMapperImpl());
    result.add(new com.lib.videotrimmer.DataBinderMapperImpl());
    // Every entry is a class named DataBinderMapperImpl in its own package, so fully qualified
    // names are the only way to tell them apart from each other and from this class.
    result.add(new com.zaldebex.global.coil_extension.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_base.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_designsystem_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_dialog.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_socket.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.compose.server_change.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.core_bm_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.entities.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_edit_profile_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_home_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_join_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_like_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_login_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_map_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_message_box_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_message_chat_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_navigation_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core.model.core_profile_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_network.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.core_video_chat_model.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature.find_account.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature.message_chat_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature.message_profile_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_admin.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_auth.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_bm.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_edit_profile.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_history.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_home.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_join.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_like.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_map.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_message.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_mypage.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_navigation.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_profile.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_profile_compose.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_videocall.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.feature_webview.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.login.DataBinderMapperImpl());
    result.add(new com.zaldebex.global.message_compose.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-name table. As a nested class it is initialized only when sKeys is first
   * touched, so the table is built on the first convertBrIdToString call; being abstract and not
   * subclassed in this file, it is never instantiated.
   */
  private abstract static class InnerBrLookup {
    /**
     * 29 slots for indexes 0 through 28. The keys are contiguous, so each index in that range has
     * exactly one name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Index 0, "_all", is the data binding library's entry for all properties at once. Named
      // properties start at 1 and run in character-code order.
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
      sKeys.put(12, "isFontEnlarge");
      sKeys.put(13, "isTranslateBtnOn");
      sKeys.put(14, "logData");
      sKeys.put(15, "mediaInfo");
      sKeys.put(16, "paddingValue");
      sKeys.put(17, "photoData");
      sKeys.put(18, "ptrData");
      sKeys.put(19, "ptrDataValue");
      sKeys.put(20, "textColorValue");
      sKeys.put(21, "textValue");
      sKeys.put(22, "themeData");
      sKeys.put(23, "timeValue");
      sKeys.put(24, "userItem");
      sKeys.put(25, "viewModel");
      sKeys.put(26, "viewState");
      // "viewModel" and "viewmodel" are separate keys because names are case-sensitive. They get
      // indexes 25 and 27 because uppercase letters sort before lowercase in character-code order,
      // which also places "viewState" between them.
      sKeys.put(27, "viewmodel");
      sKeys.put(28, "vm");
    }
  }

  /**
   * Holds the tag-to-resource-id table, built on first use by getLayoutId in the same lazy way as
   * InnerBrLookup.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings of the form "layout/<layout name>_0", the same literals getDataBinder
     * compares against. A tag added or changed in one place must match in the other, or
     * getLayoutId and getDataBinder will disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Values are the same LayoutIds constants used as keys in INTERNAL_LAYOUT_ID_LOOKUP. A
      // result from getLayoutId, passed back to getDataBinder with a view carrying that tag,
      // therefore reaches the matching switch case.
      sKeys.put("layout/activity_ad_test_0", LayoutIds.ACTIVITY_AD_TEST);
      sKeys.put("layout/activity_main_0", LayoutIds.ACTIVITY_MAIN);
      sKeys.put("layout/activity_splash_0", LayoutIds.ACTIVITY_SPLASH);
      sKeys.put("layout/activity_user_stop_0", LayoutIds.ACTIVITY_USER_STOP);
      sKeys.put("layout/activity_web_view_0", LayoutIds.ACTIVITY_WEB_VIEW);
      sKeys.put("layout/dialog_admin_0", LayoutIds.DIALOG_ADMIN);
      sKeys.put("layout/dialog_coach_0", LayoutIds.DIALOG_COACH);
      sKeys.put("layout/dialog_home_filter_0", LayoutIds.DIALOG_HOME_FILTER);
      sKeys.put("layout/dialog_map_filter_0", LayoutIds.DIALOG_MAP_FILTER);
      sKeys.put("layout/dialog_match_0", LayoutIds.DIALOG_MATCH);
      sKeys.put("layout/fragment_home_0", LayoutIds.FRAGMENT_HOME);
      sKeys.put("layout/fragment_home_v2_0", LayoutIds.FRAGMENT_HOME_V2);
      sKeys.put("layout/fragment_home_v3_0", LayoutIds.FRAGMENT_HOME_V3);
      sKeys.put("layout/fragment_like_0", LayoutIds.FRAGMENT_LIKE);
      sKeys.put("layout/fragment_mypage_0", LayoutIds.FRAGMENT_MYPAGE);
      sKeys.put("layout/fragment_navigation_0", LayoutIds.FRAGMENT_NAVIGATION);
      sKeys.put("layout/include_admin_more_0", LayoutIds.INCLUDE_ADMIN_MORE);
      sKeys.put("layout/item_admin_user_0", LayoutIds.ITEM_ADMIN_USER);
      sKeys.put("layout/item_filter_country_0", LayoutIds.ITEM_FILTER_COUNTRY);
      sKeys.put("layout/item_filter_country_chip_0", LayoutIds.ITEM_FILTER_COUNTRY_CHIP);
      sKeys.put("layout/item_home_swipe_card_0", LayoutIds.ITEM_HOME_SWIPE_CARD);
      sKeys.put("layout/item_home_swipe_card_ad_0", LayoutIds.ITEM_HOME_SWIPE_CARD_AD);
      sKeys.put("layout/item_home_swipe_img_0", LayoutIds.ITEM_HOME_SWIPE_IMG);
      sKeys.put("layout/item_home_swipe_video_0", LayoutIds.ITEM_HOME_SWIPE_VIDEO);
      sKeys.put("layout/item_home_user_ad_list_0", LayoutIds.ITEM_HOME_USER_AD_LIST);
      sKeys.put("layout/item_home_user_list_0", LayoutIds.ITEM_HOME_USER_LIST);
      // Last of 27 entries, one per local layout number, so both this table and
      // INTERNAL_LAYOUT_ID_LOOKUP cover the same set of layouts.
      sKeys.put("layout/layout_ending_popup_0", LayoutIds.LAYOUT_ENDING_POPUP);
    }
  }
}

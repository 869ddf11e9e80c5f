/*
 * Turns this module's inflated dialog and list-item layouts into their binding objects for the
 * data-binding framework. A layout resource id is first mapped through layoutIds to a small local
 * index. The switch in the single-view getDataBinder then picks that index's case, where the
 * view's root tag must equal the layout's tag string before the binding is built. getLayoutId goes
 * the other way, from tag string to resource id, through LayoutIdMap, whose keys are the same
 * strings the switch compares. convertBrIdToString and collectDependencies supply this module's
 * binding-resource names and the mappers it builds on.
 */
package com.zaldebex.global.common_dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import layouts.BindingLayoutIds;

import ui.binding.RemoveAdDialogBinding;
import ui.binding.AmberBillingDialogBinding;
import ui.binding.AuthDialogBinding;
import ui.binding.SocialLinkAccountDialogBinding;
import ui.binding.SubscribeInduceBottomDialogBinding;
import ui.binding.SubscribeInduceDialogBinding;
import ui.binding.AutoBoostBillingDialogBinding;
import ui.binding.UpdateRecommendDialogBinding;
import ui.binding.BillingCompleteDialogBinding;
import ui.binding.ConfirmDialogBinding;
import ui.binding.UserWarnDialogBinding;
import ui.binding.CustomConfirmDialogBinding;
import ui.binding.WelcomeBackDialogBinding;
import ui.binding.ItemAmberBinding;
import ui.binding.HideAccountDialogBinding;
import ui.binding.ItemAutoBoostBillingBinding;
import ui.binding.LikeDialogBinding;
import ui.binding.ItemMediaAdmobNativeBinding;
import ui.binding.LottieAnimationBinding;
import ui.binding.PhotoViewBindingImpl;
import ui.binding.PagerBindingImpl;
import ui.binding.AmberBillingCompleteDialogBinding;
import ui.binding.ControlBindingImpl;
import ui.binding.PhotoLayoutBindingImpl;
import ui.binding.PlayerBindingImpl;

/**
 * One instance answers for all 25 layouts. The tables are static, so all instances share them, and
 * the shown code fills them only in static blocks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 25 with no gaps. 0 is left out because SparseIntArray.get returns
   * 0 for a resource id it does not hold, so 0 has to mean "not this module's layout".
   */
  private static final int LAYOUT_FRAGMENTAMBERBILLINGCOMPLETEDIALOG = 1;

  private static final int LAYOUT_FRAGMENTAMBERBILLINGDIALOG = 2;

  private static final int LAYOUT_FRAGMENTAUTHDIALOG = 3;

  private static final int LAYOUT_FRAGMENTAUTOBOOSTBILLINGDIALOG = 4;

  private static final int LAYOUT_FRAGMENTBILLINGCOMPLETEDIALOG = 5;

  private static final int LAYOUT_FRAGMENTCONFIRMDIALOG = 6;

  private static final int LAYOUT_FRAGMENTCUSTOMCONFIRMDIALOG = 7;

  private static final int LAYOUT_FRAGMENTHIDEACCOUNTDIALOG = 8;

  private static final int LAYOUT_FRAGMENTLIKEDIALOG = 9;

  private static final int LAYOUT_FRAGMENTLOTTIEANIMATION = 10;

  private static final int LAYOUT_FRAGMENTMEDIADIALOG = 11;

  private static final int LAYOUT_FRAGMENTNOTICEDIALOG = 12;

  private static final int LAYOUT_FRAGMENTPREVIEWIMAGEDIALOG = 13;

  private static final int LAYOUT_FRAGMENTREMOVEADDIALOG = 14;

  private static final int LAYOUT_FRAGMENTSOCIALLINKACCOUNTDIALOG = 15;

  /**
   * The spelling follows the layout name fragment_subscirbe_induce_bottom_dialog. The tag string
   * in its switch case and its LayoutIdMap key use the same spelling and must stay equal to each
   * other for lookup and the tag check to agree.
   */
  private static final int LAYOUT_FRAGMENTSUBSCIRBEINDUCEBOTTOMDIALOG = 16;

  private static final int LAYOUT_FRAGMENTSUBSCRIBEINDUCEDIALOG = 17;

  private static final int LAYOUT_FRAGMENTUPDATERECOMMENDDIALOG = 18;

  private static final int LAYOUT_FRAGMENTUSERWARNDIALOG = 19;

  private static final int LAYOUT_FRAGMENTWELCOMEBACKDIALOG = 20;

  private static final int LAYOUT_ITEMAMBER = 21;

  private static final int LAYOUT_ITEMAUTOBOOSTBILLING = 22;

  private static final int LAYOUT_ITEMMEDIAADMOBNATIVE = 23;

  private static final int LAYOUT_ITEMMEDIAIMAGE = 24;

  /**
   * 25 is the highest index and equals both the capacity given to layoutIds and its number of
   * puts. A new layout needs a new index, a put, a switch case and a LayoutIdMap entry, or one of
   * the two lookups will miss it.
   */
  private static final int LAYOUT_ITEMMEDIAVIDEO = 25;

  // Maps module layout resource ids to the local switch indices below
  private static final SparseIntArray layoutIds = new SparseIntArray(25);

  static {
    // Each put is keyed by a resource id from BindingLayoutIds. getDataBinder receives that
    // resource id and reads back the index; for example, item_amber's id reads back 21.
    layoutIds.put(BindingLayoutIds.fragment_amber_billing_complete_dialog, LAYOUT_FRAGMENTAMBERBILLINGCOMPLETEDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_amber_billing_dialog, LAYOUT_FRAGMENTAMBERBILLINGDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_auth_dialog, LAYOUT_FRAGMENTAUTHDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_auto_boost_billing_dialog, LAYOUT_FRAGMENTAUTOBOOSTBILLINGDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_billing_complete_dialog, LAYOUT_FRAGMENTBILLINGCOMPLETEDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_confirm_dialog, LAYOUT_FRAGMENTCONFIRMDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_custom_confirm_dialog, LAYOUT_FRAGMENTCUSTOMCONFIRMDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_hide_account_dialog, LAYOUT_FRAGMENTHIDEACCOUNTDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_like_dialog, LAYOUT_FRAGMENTLIKEDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_lottie_animation, LAYOUT_FRAGMENTLOTTIEANIMATION);
    layoutIds.put(BindingLayoutIds.fragment_media_dialog, LAYOUT_FRAGMENTMEDIADIALOG);
    layoutIds.put(BindingLayoutIds.fragment_notice_dialog, LAYOUT_FRAGMENTNOTICEDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_preview_image_dialog, LAYOUT_FRAGMENTPREVIEWIMAGEDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_remove_ad_dialog, LAYOUT_FRAGMENTREMOVEADDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_social_link_account_dialog, LAYOUT_FRAGMENTSOCIALLINKACCOUNTDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_subscirbe_induce_bottom_dialog, LAYOUT_FRAGMENTSUBSCIRBEINDUCEBOTTOMDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_subscribe_induce_dialog, LAYOUT_FRAGMENTSUBSCRIBEINDUCEDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_update_recommend_dialog, LAYOUT_FRAGMENTUPDATERECOMMENDDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_userwarn_dialog, LAYOUT_FRAGMENTUSERWARNDIALOG);
    layoutIds.put(BindingLayoutIds.fragment_welcome_back_dialog, LAYOUT_FRAGMENTWELCOMEBACKDIALOG);
    layoutIds.put(BindingLayoutIds.item_amber, LAYOUT_ITEMAMBER);
    layoutIds.put(BindingLayoutIds.item_auto_boost_billing, LAYOUT_ITEMAUTOBOOSTBILLING);
    layoutIds.put(BindingLayoutIds.item_media_admob_native, LAYOUT_ITEMMEDIAADMOBNATIVE);
    layoutIds.put(BindingLayoutIds.item_media_image, LAYOUT_ITEMMEDIAIMAGE);
    layoutIds.put(BindingLayoutIds.item_media_video, LAYOUT_ITEMMEDIAVIDEO);
  }

  /**
   * Returns the binding for one root view. It returns null when the layout id is not one of this
   * module's and throws a RuntimeException when it is but the view has no tag. It throws an
   * IllegalArgumentException when the tag is some other string, and otherwise returns a new
   * binding built from the component and the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block comes back as 0, which skips every check and falls
    // through to the null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so untagged views of other
      // modules' layouts never throw from this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 25 has a case, and each case either returns or throws, so only index
      // 0 reaches the final return.
      switch(localizedLayoutId) {
        // Worked case: the id fragment_amber_billing_complete_dialog reads back index 1, and a
        // view tagged "layout/fragment_amber_billing_complete_dialog_0" gets an
        // AmberBillingCompleteDialogBinding. A view tagged with any other string, even another
        // layout's tag, gets the exception below.
        case  LAYOUT_FRAGMENTAMBERBILLINGCOMPLETEDIALOG: {
          // equals is called on the literal, so a tag of a non-String type simply fails to match
          // instead of failing the comparison.
          if ("layout/fragment_amber_billing_complete_dialog_0".equals(tag)) {
            return new AmberBillingCompleteDialogBinding(component, view);
          }
          // The message names both the layout and the tag actually received, which tells a wrong
          // tag apart from a wrong layout id.
          throw new IllegalArgumentException("The tag for fragment_amber_billing_complete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMBERBILLINGDIALOG: {
          if ("layout/fragment_amber_billing_dialog_0".equals(tag)) {
            return new AmberBillingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amber_billing_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHDIALOG: {
          if ("layout/fragment_auth_dialog_0".equals(tag)) {
            return new AuthDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOBOOSTBILLINGDIALOG: {
          if ("layout/fragment_auto_boost_billing_dialog_0".equals(tag)) {
            return new AutoBoostBillingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_boost_billing_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGCOMPLETEDIALOG: {
          if ("layout/fragment_billing_complete_dialog_0".equals(tag)) {
            return new BillingCompleteDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_complete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMDIALOG: {
          if ("layout/fragment_confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMCONFIRMDIALOG: {
          if ("layout/fragment_custom_confirm_dialog_0".equals(tag)) {
            return new CustomConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIDEACCOUNTDIALOG: {
          if ("layout/fragment_hide_account_dialog_0".equals(tag)) {
            return new HideAccountDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hide_account_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKEDIALOG: {
          if ("layout/fragment_like_dialog_0".equals(tag)) {
            return new LikeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOTTIEANIMATION: {
          if ("layout/fragment_lottie_animation_0".equals(tag)) {
            return new LottieAnimationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lottie_animation is invalid. Received: " + tag);
        }
        // Here the binding class name does not follow the layout name: fragment_media_dialog
        // builds a PagerBindingImpl.
        case  LAYOUT_FRAGMENTMEDIADIALOG: {
          if ("layout/fragment_media_dialog_0".equals(tag)) {
            return new PagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_dialog is invalid. Received: " + tag);
        }
        // fragment_notice_dialog builds a ControlBindingImpl, again under a name unrelated to the
        // layout.
        case  LAYOUT_FRAGMENTNOTICEDIALOG: {
          if ("layout/fragment_notice_dialog_0".equals(tag)) {
            return new ControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_dialog is invalid. Received: " + tag);
        }
        // fragment_preview_image_dialog builds a PhotoLayoutBindingImpl.
        case  LAYOUT_FRAGMENTPREVIEWIMAGEDIALOG: {
          if ("layout/fragment_preview_image_dialog_0".equals(tag)) {
            return new PhotoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVEADDIALOG: {
          if ("layout/fragment_remove_ad_dialog_0".equals(tag)) {
            return new RemoveAdDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_ad_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIALLINKACCOUNTDIALOG: {
          if ("layout/fragment_social_link_account_dialog_0".equals(tag)) {
            return new SocialLinkAccountDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_link_account_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCIRBEINDUCEBOTTOMDIALOG: {
          if ("layout/fragment_subscirbe_induce_bottom_dialog_0".equals(tag)) {
            return new SubscribeInduceBottomDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscirbe_induce_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBEINDUCEDIALOG: {
          if ("layout/fragment_subscribe_induce_dialog_0".equals(tag)) {
            return new SubscribeInduceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_induce_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATERECOMMENDDIALOG: {
          if ("layout/fragment_update_recommend_dialog_0".equals(tag)) {
            return new UpdateRecommendDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_recommend_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWARNDIALOG: {
          if ("layout/fragment_userwarn_dialog_0".equals(tag)) {
            return new UserWarnDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userwarn_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEBACKDIALOG: {
          if ("layout/fragment_welcome_back_dialog_0".equals(tag)) {
            return new WelcomeBackDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_back_dialog is invalid. Received: " + tag);
        }
        // The cases from here on cover item layouts rather than dialog fragments. The last two
        // build PhotoViewBindingImpl and PlayerBindingImpl, whose names differ from their layouts.
        case  LAYOUT_ITEMAMBER: {
          if ("layout/item_amber_0".equals(tag)) {
            return new ItemAmberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_amber is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTOBOOSTBILLING: {
          if ("layout/item_auto_boost_billing_0".equals(tag)) {
            return new ItemAutoBoostBillingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auto_boost_billing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAADMOBNATIVE: {
          if ("layout/item_media_admob_native_0".equals(tag)) {
            return new ItemMediaAdmobNativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_admob_native is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAIMAGE: {
          if ("layout/item_media_image_0".equals(tag)) {
            return new PhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_image is invalid. Received: " + tag);
        }
        // item_media_video builds a PlayerBindingImpl.
        case  LAYOUT_ITEMMEDIAVIDEO: {
          if ("layout/item_media_video_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from layoutIds.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array yields null, and for a known layout only the first
   * view's tag is checked for null. No case builds a binding here, so every call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; a null tag on any later view goes unnoticed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new list of seven fresh mapper instances on each call. common_base is among them,
   * and its own list repeats common_model, common_resource, common_ui, common_util and core_data,
   * so those mappers are reachable along two paths.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(7);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_base.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_model.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_resource.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_ui.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.common_util.DataBinderMapperImpl());
    mappers.add(new com.zaldebex.global.core_data.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Looks up this module's own name table, so ids are local. 2 gives "btnConfig" here but
   * "btnGuideVisibility" in common_base, and ids outside 0..20 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brIdToName.get(localId);
  }

  /**
   * Maps a root tag back to its layout resource id and returns 0 for a null tag or any tag not
   * listed, so 0 again means "not this module's layout".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_amber_0" yields BindingLayoutIds.item_amber. Passing that id to
    // getDataBinder leads through index 21 to an ItemAmberBinding when the view carries the same
    // tag.
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested holder so its static block runs when convertBrIdToString first touches
   * brIdToName, not when the mapper itself is loaded.
   */
  private abstract static class BrIdNames {
    static final SparseArray<String> brIdToName = new SparseArray<String>(21);

    static {
      // Names are numbered in ascending character-code order, so "_all" comes first and
      // "viewModel" precedes "viewmodel".
      brIdToName.put(0, "_all");
      brIdToName.put(1, "backgroundColorValue");
      // btnConfig is absent from the common_base table; it takes id 2 here and shifts every later
      // name up by one compared with that table.
      brIdToName.put(2, "btnConfig");
      brIdToName.put(3, "btnGuideVisibility");
      brIdToName.put(4, "btnRightDrawable");
      brIdToName.put(5, "btnRightVisibility");
      brIdToName.put(6, "dialog");
      brIdToName.put(7, "dropIconDrawable");
      brIdToName.put(8, "dropIconUpDown");
      brIdToName.put(9, "elevationValue");
      brIdToName.put(10, "folderData");
      brIdToName.put(11, "headerText");
      brIdToName.put(12, "mediaInfo");
      brIdToName.put(13, "paddingValue");
      brIdToName.put(14, "photoData");
      brIdToName.put(15, "textColorValue");
      brIdToName.put(16, "textValue");
      brIdToName.put(17, "viewModel");
      brIdToName.put(18, "viewState");
      brIdToName.put(19, "viewmodel");
      // vm holds 20, the last id, and the capacity of 21 matches the 21 puts.
      brIdToName.put(20, "vm");
    }
  }

  /**
   * Same holder pattern: the 25 entries are filled on the first getLayoutId call that reaches the
   * map. A null tag returns before touching it.
   */
  private abstract static class LayoutIdMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(25);

    static {
      // Each key is the exact tag string that its switch case compares against. Each value is the
      // resource id whose layoutIds entry leads to that case.
      tagToLayoutId.put("layout/fragment_amber_billing_complete_dialog_0", BindingLayoutIds.fragment_amber_billing_complete_dialog);
      tagToLayoutId.put("layout/fragment_amber_billing_dialog_0", BindingLayoutIds.fragment_amber_billing_dialog);
      tagToLayoutId.put("layout/fragment_auth_dialog_0", BindingLayoutIds.fragment_auth_dialog);
      tagToLayoutId.put("layout/fragment_auto_boost_billing_dialog_0", BindingLayoutIds.fragment_auto_boost_billing_dialog);
      tagToLayoutId.put("layout/fragment_billing_complete_dialog_0", BindingLayoutIds.fragment_billing_complete_dialog);
      tagToLayoutId.put("layout/fragment_confirm_dialog_0", BindingLayoutIds.fragment_confirm_dialog);
      tagToLayoutId.put("layout/fragment_custom_confirm_dialog_0", BindingLayoutIds.fragment_custom_confirm_dialog);
      tagToLayoutId.put("layout/fragment_hide_account_dialog_0", BindingLayoutIds.fragment_hide_account_dialog);
      tagToLayoutId.put("layout/fragment_like_dialog_0", BindingLayoutIds.fragment_like_dialog);
      tagToLayoutId.put("layout/fragment_lottie_animation_0", BindingLayoutIds.fragment_lottie_animation);
      tagToLayoutId.put("layout/fragment_media_dialog_0", BindingLayoutIds.fragment_media_dialog);
      tagToLayoutId.put("layout/fragment_notice_dialog_0", BindingLayoutIds.fragment_notice_dialog);
      tagToLayoutId.put("layout/fragment_preview_image_dialog_0", BindingLayoutIds.fragment_preview_image_dialog);
      tagToLayoutId.put("layout/fragment_remove_ad_dialog_0", BindingLayoutIds.fragment_remove_ad_dialog);
      tagToLayoutId.put("layout/fragment_social_link_account_dialog_0", BindingLayoutIds.fragment_social_link_account_dialog);
      tagToLayoutId.put("layout/fragment_subscirbe_induce_bottom_dialog_0", BindingLayoutIds.fragment_subscirbe_induce_bottom_dialog);
      tagToLayoutId.put("layout/fragment_subscribe_induce_dialog_0", BindingLayoutIds.fragment_subscribe_induce_dialog);
      tagToLayoutId.put("layout/fragment_update_recommend_dialog_0", BindingLayoutIds.fragment_update_recommend_dialog);
      tagToLayoutId.put("layout/fragment_userwarn_dialog_0", BindingLayoutIds.fragment_userwarn_dialog);
      tagToLayoutId.put("layout/fragment_welcome_back_dialog_0", BindingLayoutIds.fragment_welcome_back_dialog);
      tagToLayoutId.put("layout/item_amber_0", BindingLayoutIds.item_amber);
      tagToLayoutId.put("layout/item_auto_boost_billing_0", BindingLayoutIds.item_auto_boost_billing);
      tagToLayoutId.put("layout/item_media_admob_native_0", BindingLayoutIds.item_media_admob_native);
      tagToLayoutId.put("layout/item_media_image_0", BindingLayoutIds.item_media_image);
      tagToLayoutId.put("layout/item_media_video_0", BindingLayoutIds.item_media_video);
    }
  }
}

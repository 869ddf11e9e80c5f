/*
 * Resolves data-binding objects for this module's layouts: getDataBinder turns an inflated root
 * view and its layout resource id into a binding, getLayoutId turns a root view's tag back into a
 * resource id, and convertBrIdToString names bindable property ids. These calls read static tables
 * that are filled once, when the class or a nested holder is first initialized. A resource id is
 * first narrowed to a small local number, which picks a switch case. The view's tag must then
 * equal the one expected string, or the call throws. Layouts this module does not know yield null
 * or 0, and collectDependencies lists the other mappers.
 */
package com.zaldebex.global.feature_message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import generated.LayoutIds;

import binding.ActivityMessageBinding;
import app.binding.ChatRoomBindingImpl;
import app.binding.DividerTextBinding;
import binding.FragmentBottomMenuBinding;
import binding.FragmentGuideline1Binding;
import binding.FragmentGuideline2Binding;
import binding.FragmentGuideline3Binding;
import binding.FragmentMessageListBinding;
import app.binding.RecordingPanelBindingImpl;
import app.binding.IncludeMsgPtrProfileBindingImpl;
import app.binding.IndicatorPagerBinding;
import binding.ItemLoadingFileBinding;
import app.binding.ProfileSummaryBindingImpl;
import app.binding.IconTitleBinding;
import binding.ItemMsgDateBinding;
import binding.ItemMsgDeletedMeBinding;
import binding.ItemMsgDeletedPtrBinding;
import binding.ItemMsgDisableBinding;
import binding.ItemMsgGifMeBinding;
import binding.ItemMsgPhotoGroupMeBinding;
import binding.ItemMsgPhotoPtrBinding;
import binding.ItemMsgProfileBinding;
import binding.ItemMsgTextMeBinding;
import binding.ItemMsgTextPtrBinding;
import binding.ItemMsgThemeBinding;
import binding.ItemMsgVideoCallMeBinding;
import binding.ItemMsgVideoCallPtrBinding;
import binding.ItemMsgVoicePtrBinding;
import binding.ItemRecommendWordBinding;
import app.binding.ItemTitleBindingImpl;
import binding.ItemUpListBinding;
import app.binding.LottieMsgBindingImpl;
import app.binding.MessageBindingImpl;
import app.binding.MessageTextBinding;
import app.binding.MsgImageItemBindingImpl;
import app.binding.MsgItemBindingImpl;
import app.binding.MsgPtrItemBindingImpl;
import app.binding.NativeAdBinding;
import app.binding.AnimatedImageBinding;
import app.binding.GroupPhotoBinding;
import app.binding.ProfileEditBinding;
import app.binding.SettingsItemBindingImpl;
import app.binding.ToolbarButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads static tables and never modifies them, so all
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for a layout this module does not handle.
   */
  private static final int LAYOUT_ACTIVITYMESSAGE = 1;

  /**
   * Each constant is only a switch label in getDataBinder; its value matters only in being unique
   * and greater than zero.
   */
  private static final int LAYOUT_DIALOGGUIDELINE = 2;

  private static final int LAYOUT_DIALOGSPEECHTOTEXT = 3;

  private static final int LAYOUT_DIALOGVOICERECORD = 4;

  private static final int LAYOUT_FRAGMENTBOTTOMMENU = 5;

  private static final int LAYOUT_FRAGMENTGUIDELINE1 = 6;

  private static final int LAYOUT_FRAGMENTGUIDELINE2 = 7;

  private static final int LAYOUT_FRAGMENTGUIDELINE3 = 8;

  private static final int LAYOUT_FRAGMENTMESSAGE = 9;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 10;

  private static final int LAYOUT_FRAGMENTMESSAGETHEME = 11;

  private static final int LAYOUT_INCLUDEMSGHEADER = 12;

  private static final int LAYOUT_INCLUDEMSGMENU = 13;

  private static final int LAYOUT_INCLUDEMSGPTRPROFILE = 14;

  private static final int LAYOUT_INCLUDEMSGTIME = 15;

  private static final int LAYOUT_ITEMGIF = 16;

  private static final int LAYOUT_ITEMLOADINGFILE = 17;

  private static final int LAYOUT_ITEMMESSAGELIST = 18;

  private static final int LAYOUT_ITEMMESSAGETHEME = 19;

  private static final int LAYOUT_ITEMMSGDATE = 20;

  private static final int LAYOUT_ITEMMSGDELETEDME = 21;

  private static final int LAYOUT_ITEMMSGDELETEDPTR = 22;

  private static final int LAYOUT_ITEMMSGDISABLE = 23;

  private static final int LAYOUT_ITEMMSGGIFME = 24;

  private static final int LAYOUT_ITEMMSGGIFPTR = 25;

  private static final int LAYOUT_ITEMMSGNOMESSAGE = 26;

  private static final int LAYOUT_ITEMMSGPHOTOGROUPME = 27;

  private static final int LAYOUT_ITEMMSGPHOTOGROUPPTR = 28;

  private static final int LAYOUT_ITEMMSGPHOTOME = 29;

  private static final int LAYOUT_ITEMMSGPHOTOPTR = 30;

  private static final int LAYOUT_ITEMMSGPROFILE = 31;

  private static final int LAYOUT_ITEMMSGTEXTME = 32;

  private static final int LAYOUT_ITEMMSGTEXTPTR = 33;

  private static final int LAYOUT_ITEMMSGTHEME = 34;

  private static final int LAYOUT_ITEMMSGVIDEOCALLME = 35;

  private static final int LAYOUT_ITEMMSGVIDEOCALLPTR = 36;

  /**
   * The video message layouts (37, 38) are separate from the video call layouts (35, 36), each
   * with its own case and binding class.
   */
  private static final int LAYOUT_ITEMMSGVIDEOME = 37;

  private static final int LAYOUT_ITEMMSGVIDEOPTR = 38;

  private static final int LAYOUT_ITEMMSGVOICEME = 39;

  private static final int LAYOUT_ITEMMSGVOICEPTR = 40;

  private static final int LAYOUT_ITEMMSGLISTADMOBNATIVE = 41;

  /**
   * Separate from LAYOUT_ITEMMSGDATE (20): the two date layouts have different resource ids, tags
   * and binding classes.
   */
  private static final int LAYOUT_ITEMMSGLISTDATE = 42;

  private static final int LAYOUT_ITEMRECOMMENDWORD = 43;

  private static final int LAYOUT_ITEMUPLIST = 44;

  /**
   * Highest local number. A new layout needs a constant, a put below, a case in getDataBinder and
   * a tag entry in InnerLayoutIdLookup; without the put or the case getDataBinder returns null for
   * it, and without the tag entry getLayoutId returns 0.
   */
  private static final int LAYOUT_TOOLBAR = 45;

  /**
   * Translates layout resource ids, which are large arbitrary ints, into the dense local numbers
   * above without boxing the keys; the constructor argument is only an initial capacity and the
   * array grows as entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Static initializers run in source order, so the array already exists when these puts run; if
    // two resource ids were equal, the later put would replace the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_MESSAGE, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_GUIDELINE, LAYOUT_DIALOGGUIDELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_SPEECH_TO_TEXT, LAYOUT_DIALOGSPEECHTOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_VOICE_RECORD, LAYOUT_DIALOGVOICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_BOTTOM_MENU, LAYOUT_FRAGMENTBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_GUIDELINE_1, LAYOUT_FRAGMENTGUIDELINE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_GUIDELINE_2, LAYOUT_FRAGMENTGUIDELINE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_GUIDELINE_3, LAYOUT_FRAGMENTGUIDELINE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_LIST, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_THEME, LAYOUT_FRAGMENTMESSAGETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.INCLUDE_MSG_HEADER, LAYOUT_INCLUDEMSGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.INCLUDE_MSG_MENU, LAYOUT_INCLUDEMSGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.INCLUDE_MSG_PTR_PROFILE, LAYOUT_INCLUDEMSGPTRPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.INCLUDE_MSG_TIME, LAYOUT_INCLUDEMSGTIME);
    // Worked path: a view inflated from LayoutIds.ITEM_GIF looks up 16 here, reaches case
    // LAYOUT_ITEMGIF and gets an AnimatedImageBinding if its tag is "layout/item_gif_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_GIF, LAYOUT_ITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_LOADING_FILE, LAYOUT_ITEMLOADINGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_LIST, LAYOUT_ITEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_THEME, LAYOUT_ITEMMESSAGETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_DATE, LAYOUT_ITEMMSGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_DELETED_ME, LAYOUT_ITEMMSGDELETEDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_DELETED_PTR, LAYOUT_ITEMMSGDELETEDPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_DISABLE, LAYOUT_ITEMMSGDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_GIF_ME, LAYOUT_ITEMMSGGIFME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_GIF_PTR, LAYOUT_ITEMMSGGIFPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_NO_MESSAGE, LAYOUT_ITEMMSGNOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_PHOTO_GROUP_ME, LAYOUT_ITEMMSGPHOTOGROUPME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_PHOTO_GROUP_PTR, LAYOUT_ITEMMSGPHOTOGROUPPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_PHOTO_ME, LAYOUT_ITEMMSGPHOTOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_PHOTO_PTR, LAYOUT_ITEMMSGPHOTOPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_PROFILE, LAYOUT_ITEMMSGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_TEXT_ME, LAYOUT_ITEMMSGTEXTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_TEXT_PTR, LAYOUT_ITEMMSGTEXTPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_THEME, LAYOUT_ITEMMSGTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_VIDEO_CALL_ME, LAYOUT_ITEMMSGVIDEOCALLME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_VIDEO_CALL_PTR, LAYOUT_ITEMMSGVIDEOCALLPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_VIDEO_ME, LAYOUT_ITEMMSGVIDEOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_VIDEO_PTR, LAYOUT_ITEMMSGVIDEOPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_VOICE_ME, LAYOUT_ITEMMSGVOICEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSG_VOICE_PTR, LAYOUT_ITEMMSGVOICEPTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSGLIST_ADMOB_NATIVE, LAYOUT_ITEMMSGLISTADMOBNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MSGLIST_DATE, LAYOUT_ITEMMSGLISTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_RECOMMEND_WORD, LAYOUT_ITEMRECOMMENDWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_UP_LIST, LAYOUT_ITEMUPLIST);
    // Unlike the other entries, this key comes from app.res2.LayoutIds instead of
    // generated.LayoutIds, yet it is handled the same way, by case LAYOUT_TOOLBAR.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutIds.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds a binding for one root view. An id this module does not know gives null without reading
   * the view; a known id needs a non-null tag equal to that layout's "layout/<name>_0" string. A
   * new binding is constructed with the given component and view on every call; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key reads as 0 and fails the check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be this module's, so views of other layouts
      // are never checked for a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag throws here instead of returning null, which keeps
        // an untagged view apart from an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares with String.equals, so a tag of another type or text, including the
      // tag of a different layout, throws IllegalArgumentException that shows the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDELINE: {
          if ("layout/dialog_guideline_0".equals(tag)) {
            // The binding class is fixed by the case, not derived from the tag text: the
            // dialog_guideline tag yields IndicatorPagerBinding.
            return new IndicatorPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guideline is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEECHTOTEXT: {
          if ("layout/dialog_speech_to_text_0".equals(tag)) {
            // The dialog_speech_to_text tag is bound through ProfileEditBinding; only this case
            // defines that pairing.
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speech_to_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICERECORD: {
          if ("layout/dialog_voice_record_0".equals(tag)) {
            // The dialog_voice_record tag yields RecordingPanelBindingImpl.
            return new RecordingPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMMENU: {
          if ("layout/fragment_bottom_menu_0".equals(tag)) {
            return new FragmentBottomMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDELINE1: {
          if ("layout/fragment_guideline_1_0".equals(tag)) {
            return new FragmentGuideline1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guideline_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDELINE2: {
          if ("layout/fragment_guideline_2_0".equals(tag)) {
            return new FragmentGuideline2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guideline_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDELINE3: {
          if ("layout/fragment_guideline_3_0".equals(tag)) {
            return new FragmentGuideline3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guideline_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            // This binding class is named in full here and not imported at the top.
            return new app.binding.MessageRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGETHEME: {
          if ("layout/fragment_message_theme_0".equals(tag)) {
            // The fragment_message_theme tag yields ChatRoomBindingImpl.
            return new ChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMSGHEADER: {
          if ("layout/include_msg_header_0".equals(tag)) {
            // The include_msg_header tag yields MsgPtrItemBindingImpl.
            return new MsgPtrItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_msg_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMSGMENU: {
          if ("layout/include_msg_menu_0".equals(tag)) {
            // The include_msg_menu tag yields SettingsItemBindingImpl.
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_msg_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMSGPTRPROFILE: {
          if ("layout/include_msg_ptr_profile_0".equals(tag)) {
            return new IncludeMsgPtrProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_msg_ptr_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMSGTIME: {
          if ("layout/include_msg_time_0".equals(tag)) {
            // The include_msg_time tag yields MessageTextBinding.
            return new MessageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_msg_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIF: {
          if ("layout/item_gif_0".equals(tag)) {
            return new AnimatedImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGFILE: {
          if ("layout/item_loading_file_0".equals(tag)) {
            return new ItemLoadingFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIST: {
          if ("layout/item_message_list_0".equals(tag)) {
            // The item_message_list tag yields ProfileSummaryBindingImpl.
            return new ProfileSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETHEME: {
          if ("layout/item_message_theme_0".equals(tag)) {
            // The item_message_theme tag yields IconTitleBinding, a different class from the
            // ItemMsgThemeBinding used for item_msg_theme.
            return new IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGDATE: {
          if ("layout/item_msg_date_0".equals(tag)) {
            return new ItemMsgDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGDELETEDME: {
          if ("layout/item_msg_deleted_me_0".equals(tag)) {
            return new ItemMsgDeletedMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_deleted_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGDELETEDPTR: {
          if ("layout/item_msg_deleted_ptr_0".equals(tag)) {
            return new ItemMsgDeletedPtrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_deleted_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGDISABLE: {
          if ("layout/item_msg_disable_0".equals(tag)) {
            return new ItemMsgDisableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGGIFME: {
          if ("layout/item_msg_gif_me_0".equals(tag)) {
            return new ItemMsgGifMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_gif_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGGIFPTR: {
          if ("layout/item_msg_gif_ptr_0".equals(tag)) {
            // The gif layouts split: the item_msg_gif_me tag gets ItemMsgGifMeBinding, while this
            // item_msg_gif_ptr tag gets LottieMsgBindingImpl.
            return new LottieMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_gif_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGNOMESSAGE: {
          if ("layout/item_msg_no_message_0".equals(tag)) {
            // The item_msg_no_message tag yields ItemTitleBindingImpl.
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_no_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGPHOTOGROUPME: {
          if ("layout/item_msg_photo_group_me_0".equals(tag)) {
            return new ItemMsgPhotoGroupMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_photo_group_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGPHOTOGROUPPTR: {
          if ("layout/item_msg_photo_group_ptr_0".equals(tag)) {
            // The item_msg_photo_group_ptr tag yields GroupPhotoBinding.
            return new GroupPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_photo_group_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGPHOTOME: {
          if ("layout/item_msg_photo_me_0".equals(tag)) {
            // The item_msg_photo_me tag yields ToolbarButtonBinding.
            return new ToolbarButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_photo_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGPHOTOPTR: {
          if ("layout/item_msg_photo_ptr_0".equals(tag)) {
            return new ItemMsgPhotoPtrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_photo_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGPROFILE: {
          if ("layout/item_msg_profile_0".equals(tag)) {
            return new ItemMsgProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTEXTME: {
          if ("layout/item_msg_text_me_0".equals(tag)) {
            return new ItemMsgTextMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_text_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTEXTPTR: {
          if ("layout/item_msg_text_ptr_0".equals(tag)) {
            return new ItemMsgTextPtrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_text_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTHEME: {
          if ("layout/item_msg_theme_0".equals(tag)) {
            return new ItemMsgThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVIDEOCALLME: {
          if ("layout/item_msg_video_call_me_0".equals(tag)) {
            return new ItemMsgVideoCallMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_video_call_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVIDEOCALLPTR: {
          if ("layout/item_msg_video_call_ptr_0".equals(tag)) {
            return new ItemMsgVideoCallPtrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_video_call_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVIDEOME: {
          if ("layout/item_msg_video_me_0".equals(tag)) {
            // The item_msg_video_me tag yields MsgImageItemBindingImpl.
            return new MsgImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_video_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVIDEOPTR: {
          if ("layout/item_msg_video_ptr_0".equals(tag)) {
            // The item_msg_video_ptr tag yields MsgItemBindingImpl.
            return new MsgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_video_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVOICEME: {
          if ("layout/item_msg_voice_me_0".equals(tag)) {
            // The item_msg_voice_me tag yields MessageBindingImpl, while the item_msg_voice_ptr
            // tag below gets ItemMsgVoicePtrBinding.
            return new MessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_voice_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVOICEPTR: {
          if ("layout/item_msg_voice_ptr_0".equals(tag)) {
            return new ItemMsgVoicePtrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_voice_ptr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGLISTADMOBNATIVE: {
          if ("layout/item_msglist_admob_native_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msglist_admob_native is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGLISTDATE: {
          if ("layout/item_msglist_date_0".equals(tag)) {
            // The item_msglist_date tag yields DividerTextBinding.
            return new DividerTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msglist_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDWORD: {
          if ("layout/item_recommend_word_0".equals(tag)) {
            return new ItemRecommendWordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLIST: {
          if ("layout/item_up_list_0".equals(tag)) {
            return new ItemUpListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_up_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          // The room's floating menu (MessageRoomFragment's ToolbarBinding).
          if ("layout/toolbar_0".equals(tag)) {
            // Like the fragment_message case, this binding class is named in full and not
            // imported.
            return new app.binding.ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the 45 local
    // numbers has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for a binding built from several root views: a null or empty array gives null, the id
   * lookup matches the single-view method, and only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view falls through to null,
      // while one with an untagged first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id. Null and unknown tags both give
   * 0; "layout/item_msg_text_me_0" gives LayoutIds.ITEM_MSG_TEXT_ME, while
   * "layout/item_msg_text_me_1" gives 0 because only the _0 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here initializes that nested class and fills its
    // map, so the map is built only once this method is used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable property id: 0 gives "_all", 23 gives "viewModel", and any id outside 0 to 26
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists mappers for the other modules and libraries whose layouts this mapper does not resolve.
   * Each call builds a new list and new mapper instances; the capacity 13 equals the number of
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // Each entry is a different class, so no mapper appears twice in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.videotrimmer.DataBinderMapperImpl());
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

  /**
   * Abstract and never instantiated; it only holds the id-to-name table, which is filled on the
   * first access to sKeys, so it exists only once convertBrIdToString has been called.
   */
  private abstract static class InnerBrLookup {
    /**
     * Keys run densely from 0 to 26, and each holds a different name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Id 0 is "_all", the name data binding uses for a change to all properties at once.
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
      sKeys.put(14, "mediaInfo");
      sKeys.put(15, "paddingValue");
      sKeys.put(16, "photoData");
      sKeys.put(17, "ptrData");
      sKeys.put(18, "ptrDataValue");
      sKeys.put(19, "textColorValue");
      sKeys.put(20, "textValue");
      sKeys.put(21, "themeData");
      sKeys.put(22, "timeValue");
      sKeys.put(23, "viewModel");
      sKeys.put(24, "viewState");
      // "viewmodel" here and "viewModel" at 23 are separate properties with separate ids; their
      // names differ only in case.
      sKeys.put(25, "viewmodel");
      sKeys.put(26, "vm");
    }
  }

  /**
   * Abstract holder for the tag-to-id map; like InnerBrLookup, it is initialized on the first
   * access to sKeys, which happens in getLayoutId.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Maps each "layout/<name>_0" tag to its layout id and must hold the same 45 layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Keys are full tag strings, including the "layout/" prefix and "_0" suffix, and must equal
      // the strings tested in getDataBinder; otherwise a tag that getLayoutId resolves would still
      // be rejected there.
      sKeys.put("layout/activity_message_0", LayoutIds.ACTIVITY_MESSAGE);
      sKeys.put("layout/dialog_guideline_0", LayoutIds.DIALOG_GUIDELINE);
      sKeys.put("layout/dialog_speech_to_text_0", LayoutIds.DIALOG_SPEECH_TO_TEXT);
      sKeys.put("layout/dialog_voice_record_0", LayoutIds.DIALOG_VOICE_RECORD);
      sKeys.put("layout/fragment_bottom_menu_0", LayoutIds.FRAGMENT_BOTTOM_MENU);
      sKeys.put("layout/fragment_guideline_1_0", LayoutIds.FRAGMENT_GUIDELINE_1);
      sKeys.put("layout/fragment_guideline_2_0", LayoutIds.FRAGMENT_GUIDELINE_2);
      sKeys.put("layout/fragment_guideline_3_0", LayoutIds.FRAGMENT_GUIDELINE_3);
      sKeys.put("layout/fragment_message_0", LayoutIds.FRAGMENT_MESSAGE);
      sKeys.put("layout/fragment_message_list_0", LayoutIds.FRAGMENT_MESSAGE_LIST);
      sKeys.put("layout/fragment_message_theme_0", LayoutIds.FRAGMENT_MESSAGE_THEME);
      sKeys.put("layout/include_msg_header_0", LayoutIds.INCLUDE_MSG_HEADER);
      sKeys.put("layout/include_msg_menu_0", LayoutIds.INCLUDE_MSG_MENU);
      sKeys.put("layout/include_msg_ptr_profile_0", LayoutIds.INCLUDE_MSG_PTR_PROFILE);
      sKeys.put("layout/include_msg_time_0", LayoutIds.INCLUDE_MSG_TIME);
      sKeys.put("layout/item_gif_0", LayoutIds.ITEM_GIF);
      sKeys.put("layout/item_loading_file_0", LayoutIds.ITEM_LOADING_FILE);
      sKeys.put("layout/item_message_list_0", LayoutIds.ITEM_MESSAGE_LIST);
      sKeys.put("layout/item_message_theme_0", LayoutIds.ITEM_MESSAGE_THEME);
      sKeys.put("layout/item_msg_date_0", LayoutIds.ITEM_MSG_DATE);
      sKeys.put("layout/item_msg_deleted_me_0", LayoutIds.ITEM_MSG_DELETED_ME);
      sKeys.put("layout/item_msg_deleted_ptr_0", LayoutIds.ITEM_MSG_DELETED_PTR);
      sKeys.put("layout/item_msg_disable_0", LayoutIds.ITEM_MSG_DISABLE);
      sKeys.put("layout/item_msg_gif_me_0", LayoutIds.ITEM_MSG_GIF_ME);
      sKeys.put("layout/item_msg_gif_ptr_0", LayoutIds.ITEM_MSG_GIF_PTR);
      sKeys.put("layout/item_msg_no_message_0", LayoutIds.ITEM_MSG_NO_MESSAGE);
      sKeys.put("layout/item_msg_photo_group_me_0", LayoutIds.ITEM_MSG_PHOTO_GROUP_ME);
      sKeys.put("layout/item_msg_photo_group_ptr_0", LayoutIds.ITEM_MSG_PHOTO_GROUP_PTR);
      sKeys.put("layout/item_msg_photo_me_0", LayoutIds.ITEM_MSG_PHOTO_ME);
      sKeys.put("layout/item_msg_photo_ptr_0", LayoutIds.ITEM_MSG_PHOTO_PTR);
      sKeys.put("layout/item_msg_profile_0", LayoutIds.ITEM_MSG_PROFILE);
      sKeys.put("layout/item_msg_text_me_0", LayoutIds.ITEM_MSG_TEXT_ME);
      sKeys.put("layout/item_msg_text_ptr_0", LayoutIds.ITEM_MSG_TEXT_PTR);
      sKeys.put("layout/item_msg_theme_0", LayoutIds.ITEM_MSG_THEME);
      sKeys.put("layout/item_msg_video_call_me_0", LayoutIds.ITEM_MSG_VIDEO_CALL_ME);
      sKeys.put("layout/item_msg_video_call_ptr_0", LayoutIds.ITEM_MSG_VIDEO_CALL_PTR);
      sKeys.put("layout/item_msg_video_me_0", LayoutIds.ITEM_MSG_VIDEO_ME);
      sKeys.put("layout/item_msg_video_ptr_0", LayoutIds.ITEM_MSG_VIDEO_PTR);
      sKeys.put("layout/item_msg_voice_me_0", LayoutIds.ITEM_MSG_VOICE_ME);
      sKeys.put("layout/item_msg_voice_ptr_0", LayoutIds.ITEM_MSG_VOICE_PTR);
      sKeys.put("layout/item_msglist_admob_native_0", LayoutIds.ITEM_MSGLIST_ADMOB_NATIVE);
      sKeys.put("layout/item_msglist_date_0", LayoutIds.ITEM_MSGLIST_DATE);
      sKeys.put("layout/item_recommend_word_0", LayoutIds.ITEM_RECOMMEND_WORD);
      sKeys.put("layout/item_up_list_0", LayoutIds.ITEM_UP_LIST);
      // The toolbar tag resolves to the app.res2.LayoutIds id that INTERNAL_LAYOUT_ID_LOOKUP also
      // uses, so its round trip from tag to id to local number 45 holds like the others.
      sKeys.put("layout/toolbar_0", app.res2.LayoutIds.toolbar);
    }
  }
}

/*
 * Mirrors forty-six res.R id values under their own names, upper-case ones first and then
 * camelCase ones; the class only holds values.
 */
package res;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    /**
     * Each field reads R.id once, when ViewIds is first initialized; none is a compile-time
     * constant, so Java switch cases cannot use them, and comparisons need if/else or Kotlin when.
     */
    public static int ACCOUNT_BUTTON = R.id.ACCOUNT_BUTTON;
    public static int ACTION_BUTTON = R.id.ACTION_BUTTON;
    public static int AVATAR_IMAGE = R.id.AVATAR_IMAGE;
    public static int BOTTOM_LAYOUT = R.id.BOTTOM_LAYOUT;
    public static int CAMERA_ICON = R.id.CAMERA_ICON;
    public static int CARD_NAME_TEXT = R.id.CARD_NAME_TEXT;
    public static int CARD_SUBTITLE_TEXT = R.id.CARD_SUBTITLE_TEXT;
    public static int CHAT_LAYOUT = R.id.CHAT_LAYOUT;
    public static int CONTROLS_LAYOUT = R.id.CONTROLS_LAYOUT;
    public static int COUNT_TEXT = R.id.COUNT_TEXT;
    public static int DETAIL_TEXT_FIRST = R.id.DETAIL_TEXT_FIRST;
    public static int DETAIL_TEXT_SECOND = R.id.DETAIL_TEXT_SECOND;
    public static int END_CALL_ICON = R.id.END_CALL_ICON;
    public static int FLIP_ICON = R.id.FLIP_ICON;
    /**
     * A view id; the similarly named FRAME_ROOT in res.LayoutIds is a layout id, a different
     * resource type.
     */
    public static int FRAME_ROOT_LAYOUT = R.id.FRAME_ROOT_LAYOUT;
    public static int INFO_LAYOUT = R.id.INFO_LAYOUT;
    public static int LAYOUT_BODY = R.id.LAYOUT_BODY;
    public static int LAYOUT_FOOTER = R.id.LAYOUT_FOOTER;
    public static int LAYOUT_TOP = R.id.LAYOUT_TOP;
    public static int MARRIAGE_BADGE = R.id.MARRIAGE_BADGE;
    public static int MIC_ICON = R.id.MIC_ICON;
    public static int MUTE_ICON = R.id.MUTE_ICON;
    /**
     * NAME_TEXT and CARD_NAME_TEXT are two distinct ids, so a view found by one is not the other.
     */
    public static int NAME_TEXT = R.id.NAME_TEXT;
    public static int NATION_BADGE = R.id.NATION_BADGE;
    public static int OVERLAY_LAYOUT = R.id.OVERLAY_LAYOUT;
    public static int PROFILE_IMAGE = R.id.PROFILE_IMAGE;
    public static int REMOTE_VIDEO = R.id.REMOTE_VIDEO;
    public static int ROOT_LAYOUT = R.id.ROOT_LAYOUT;
    public static int SHARE_BUTTON = R.id.SHARE_BUTTON;
    public static int SPEAKER_ICON = R.id.SPEAKER_ICON;
    public static int STATUS_TEXT = R.id.STATUS_TEXT;
    public static int SUBTITLE_TEXT = R.id.SUBTITLE_TEXT;
    public static int SWITCH_CAMERA_ICON = R.id.SWITCH_CAMERA_ICON;
    public static int TIMER_TEXT = R.id.TIMER_TEXT;
    public static int TITLE_TEXT = R.id.TITLE_TEXT;
    public static int VIDEO_CONTAINER = R.id.VIDEO_CONTAINER;
    /**
     * From here on the names are camelCase, still matching their R.id names exactly.
     */
    public static int backgroundImage = R.id.backgroundImage;
    public static int cameraPreview = R.id.cameraPreview;
    public static int captureButton = R.id.captureButton;
    public static int controlsContainer = R.id.controlsContainer;
    public static int divider = R.id.divider;
    public static int flashImage = R.id.flashImage;
    public static int loadingAnimation = R.id.loadingAnimation;
    public static int logoImage = R.id.logoImage;
    public static int overlayImage = R.id.overlayImage;
    /**
     * titleText and TITLE_TEXT are different ids despite the same words; case matters in R names.
     */
    public static int titleText = R.id.titleText;
}

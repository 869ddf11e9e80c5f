/*
 * Copies each listed R.id value into a static field of the same name when ViewIds is first used,
 * giving callers one place to read view ids from. The fields are plain statics, so a value can be
 * reassigned, and every reader after that gets the new id.
 */
package cc;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    /**
     * Each entry reads only R.id and never another field here, so the order of these lines does
     * not change any value; adding an id means one more line of the same shape.
     */
    public static int actionImage = R.id.actionImage;
    public static int adAdvertiser = R.id.adAdvertiser;
    public static int adAttribution = R.id.adAttribution;
    public static int adBody = R.id.adBody;
    public static int adCallToAction = R.id.adCallToAction;
    public static int adContentLayout = R.id.adContentLayout;
    public static int adHeadline = R.id.adHeadline;
    public static int adIcon = R.id.adIcon;
    public static int adImage = R.id.adImage;
    public static int animation = R.id.animation;
    public static int animationView = R.id.animationView;
    public static int blurView = R.id.blurView;
    public static int bottomDivider = R.id.bottomDivider;
    public static int button = R.id.button;
    public static int cancelButton = R.id.cancelButton;
    public static int confirmButton = R.id.confirmButton;
    public static int dotIndicator = R.id.dotIndicator;
    public static int headerLayout = R.id.headerLayout;
    public static int hintImage = R.id.hintImage;
    public static int iconLayout = R.id.iconLayout;
    public static int inputField = R.id.inputField;
    public static int label = R.id.label;
    public static int leadingImage = R.id.leadingImage;
    public static int mainImage = R.id.mainImage;
    public static int mediaLayout = R.id.mediaLayout;
    public static int nativeAdView = R.id.nativeAdView;
    public static int rootContainer = R.id.rootContainer;
    public static int rootLayout = R.id.rootLayout;
    public static int title = R.id.title;
    public static int toolImage = R.id.toolImage;
    public static int topDivider = R.id.topDivider;
    public static int trailingImage = R.id.trailingImage;
    public static int viewPager = R.id.viewPager;
}

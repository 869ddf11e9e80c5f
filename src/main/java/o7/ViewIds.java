/*
 * Copies view id resources from R into mutable static fields of the same names, assigned when the
 * class is first used. Because the fields are not final, Java doesn't inline them as constants.
 * Callers therefore read the current value at run time, and a switch statement can't use these
 * fields as case labels.
 */
package o7;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    /**
     * Each value is the R.id entry of the same name, so a view lookup with one of these finds the
     * view whose android:id has that name.
     */
    public static int actionButton = R.id.actionButton;
    public static int actionIcon = R.id.actionIcon;
    public static int actionMessage = R.id.actionMessage;
    public static int actionTitle = R.id.actionTitle;
    public static int avatarImage = R.id.avatarImage;
    public static int bodyLayout = R.id.bodyLayout;
    public static int bottomSection = R.id.bottomSection;
    public static int button = R.id.button;
    public static int cancelButton = R.id.cancelButton;
    public static int cardContent = R.id.cardContent;
    public static int confirmButton = R.id.confirmButton;
    public static int container = R.id.container;
    public static int containerContents = R.id.containerContents;
    public static int contentLayout = R.id.contentLayout;
    public static int coverImage = R.id.coverImage;
    public static int dialogContainer = R.id.dialogContainer;
    public static int dialogIcon = R.id.dialogIcon;
    public static int dialogTitle = R.id.dialogTitle;
    public static int extraSection = R.id.extraSection;
    public static int footerLayout = R.id.footerLayout;
    public static int footerSection = R.id.footerSection;
    public static int headerLayout = R.id.headerLayout;
    public static int iconImage = R.id.iconImage;
    public static int imgAmber = R.id.imgAmber;
    /**
     * All fields are set in the class's static initializer. A value that other code assigns later
     * stays in place for every reader after it.
     */
    public static int itemList = R.id.itemList;
    public static int labelText = R.id.labelText;
    public static int leftLayout = R.id.leftLayout;
    public static int leftSection = R.id.leftSection;
    public static int messageText = R.id.messageText;
    public static int middleSection = R.id.middleSection;
    public static int nameText = R.id.nameText;
    public static int okButton = R.id.okButton;
    public static int panel = R.id.panel;
    public static int price = R.id.price;
    public static int rightLayout = R.id.rightLayout;
    public static int rightSection = R.id.rightSection;
    public static int settingsImage = R.id.settingsImage;
    public static int settingsTitle = R.id.settingsTitle;
    public static int statusText = R.id.statusText;
    public static int subtitle = R.id.subtitle;
    public static int subtitleText = R.id.subtitleText;
    public static int title = R.id.title;
    public static int titleText = R.id.titleText;
    public static int topSection = R.id.topSection;
    /**
     * Every field here names an R.id entry. A new field needs a matching id in the resources, or
     * the class won't compile.
     */
    public static int txtProductName = R.id.txtProductName;
}

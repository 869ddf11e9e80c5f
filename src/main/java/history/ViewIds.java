/*
 * Gives the history screens their view ids as static int fields, each copied from the app's R.id
 * once when the class loads. The fields are not final, so they are not compile-time constants and
 * are never inlined into callers; any code that assigns one changes what every later reader sees.
 * The class is abstract and has no methods, so it is used only through its static fields. Other
 * packages hold classes with the same simple name, so the import decides which set a caller gets.
 */
package history;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    /**
     * Each field takes the R.id entry of the same name. None depends on another, so the
     * declaration order has no effect on the values.
     */
    public static int actionIcon = R.id.actionIcon;
    public static int ageText = R.id.ageText;
    public static int animationView = R.id.animationView;
    public static int backButton = R.id.backButton;
    public static int bottomLayout = R.id.bottomLayout;
    public static int buttonLayout = R.id.buttonLayout;
    public static int cardLayout = R.id.cardLayout;
    public static int composeView = R.id.composeView;
    public static int containerLayout = R.id.containerLayout;
    public static int contentLayout = R.id.contentLayout;
    public static int contentText = R.id.contentText;
    public static int countBadge = R.id.countBadge;
    public static int countText = R.id.countText;
    public static int dataLayout = R.id.dataLayout;
    public static int detailLayout = R.id.detailLayout;
    public static int detailText = R.id.detailText;
    public static int divider = R.id.divider;
    public static int footerLayout = R.id.footerLayout;
    public static int infoLayout = R.id.infoLayout;
    public static int infoRow = R.id.infoRow;
    public static int labelText = R.id.labelText;
    public static int logLayout = R.id.logLayout;
    public static int logoImage = R.id.logoImage;
    public static int marriageBadge = R.id.marriageBadge;
    public static int nameText = R.id.nameText;
    public static int nationBadge = R.id.nationBadge;
    public static int numberBadge = R.id.numberBadge;
    /**
     * The paintView numbers skip some values (21, 22, 25, 26, 27, 29). A number with no field here
     * has no id to read, rather than an id of zero.
     */
    public static int paintView21 = R.id.paintView21;
    public static int paintView22 = R.id.paintView22;
    public static int paintView25 = R.id.paintView25;
    public static int paintView26 = R.id.paintView26;
    public static int paintView27 = R.id.paintView27;
    public static int paintView29 = R.id.paintView29;
    public static int profileImage = R.id.profileImage;
    public static int separator = R.id.separator;
    public static int statusIcon = R.id.statusIcon;
    public static int statusText = R.id.statusText;
    public static int subtitleText = R.id.subtitleText;
    public static int tabContainer = R.id.tabContainer;
    public static int tabLayout = R.id.tabLayout;
    public static int timeText = R.id.timeText;
    public static int titleText = R.id.titleText;
}

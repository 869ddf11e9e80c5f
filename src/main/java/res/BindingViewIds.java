/*
 * Unqualified R here is res.R, this package's own; each field copies one of its id values when the
 * class is first initialized.
 */
package res;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class BindingViewIds {
    /**
     * Each name equals its R.id name, so renaming the view id breaks compilation here until the
     * field follows.
     */
    public static int actionButton = R.id.actionButton;
    public static int bottomView = R.id.bottomView;
    /**
     * firstImage, secondImage and thirdImage are three separate ids, split apart by the
     * alphabetical order.
     */
    public static int firstImage = R.id.firstImage;
    public static int footerText = R.id.footerText;
    public static int headerFirstText = R.id.headerFirstText;
    public static int headerLayout = R.id.headerLayout;
    public static int headerSecondText = R.id.headerSecondText;
    public static int infoLayout = R.id.infoLayout;
    public static int infoText = R.id.infoText;
    public static int photoView = R.id.photoView;
    public static int playerView = R.id.playerView;
    /**
     * Rows One to Six each have a FirstText and a SecondText id; the fields sort alphabetically,
     * so the rows appear as Five, Four, One, Six, Three, Two.
     */
    public static int rowFiveFirstText = R.id.rowFiveFirstText;
    public static int rowFiveSecondText = R.id.rowFiveSecondText;
    public static int rowFourFirstText = R.id.rowFourFirstText;
    public static int rowFourSecondText = R.id.rowFourSecondText;
    public static int rowOneFirstText = R.id.rowOneFirstText;
    public static int rowOneSecondText = R.id.rowOneSecondText;
    public static int rowSixFirstText = R.id.rowSixFirstText;
    public static int rowSixSecondText = R.id.rowSixSecondText;
    public static int rowThreeFirstText = R.id.rowThreeFirstText;
    public static int rowThreeSecondText = R.id.rowThreeSecondText;
    public static int rowTwoFirstText = R.id.rowTwoFirstText;
    public static int rowTwoSecondText = R.id.rowTwoSecondText;
    public static int rowsLayout = R.id.rowsLayout;
    public static int secondImage = R.id.secondImage;
    public static int thirdImage = R.id.thirdImage;
    public static int viewPager = R.id.viewPager;
}

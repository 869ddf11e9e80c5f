/*
 * Gathers int values into public static fields for other code to read by name. The first, larger
 * block holds literal numbers under viewId names built from a letter, an optional Lower marker and
 * an optional digit. The second block copies entries of the generated R.id class under camel-case
 * names. Every field is set once when the class initializes and none is final, so any code can
 * reassign one and every later read sees that value.
 */
package app.res2;

import com.zaldebex.global.R;

/**
 * Abstract and holding only static members, acting as a namespace. Because the fields are not
 * final, javac does not inline them into callers. Because none is volatile, a write made on one
 * thread is not guaranteed to be visible on another.
 */
public abstract class ViewIds {

    /**
     * Read in the order plain lower-case, plain upper-case, 0 lower-case, 0 upper-case, 1
     * lower-case, 1 upper-case, 2 lower-case, 2 upper-case, the literals form one strictly
     * increasing sequence, so no two are equal. Within a letter the suffixes rise too: viewIdA is
     * 2131362090, viewIdA0 is 2131362450, viewIdA1 is 2131362899 and viewIdA2 is 2131363467.
     */
    public static int viewIdA = 2131362090;

    /**
     * viewIdA0, at 2131362450, is the smallest upper-case 0 value and sits above the largest
     * lower-case 0 value, viewIdLowerZ0 at 2131362430.
     */
    public static int viewIdA0 = 2131362450;

    /**
     * viewIdA1, at 2131362899, opens the upper-case 1 run just above viewIdLowerZ1 at 2131362891.
     */
    public static int viewIdA1 = 2131362899;

    /**
     * viewIdA2, at 2131363467, is exactly one above viewIdLowerZ2 at 2131363466, so the lower-case
     * 2 run ends where the upper-case 2 run begins.
     */
    public static int viewIdA2 = 2131363467;

    /**
     * The same rise holds for B: 2131362102, then 2131362483, 2131362909 and 2131363469 for B0, B1
     * and B2.
     */
    public static int viewIdB = 2131362102;

    public static int viewIdB0 = 2131362483;

    public static int viewIdB1 = 2131362909;

    public static int viewIdB2 = 2131363469;

    public static int viewIdC = 2131362105;

    public static int viewIdC0 = 2131362493;

    public static int viewIdC1 = 2131362910;

    public static int viewIdC2 = 2131363470;

    public static int viewIdD = 2131362108;

    public static int viewIdD0 = 2131362507;

    public static int viewIdD1 = 2131362922;

    public static int viewIdD2 = 2131363542;

    public static int viewIdE = 2131362114;

    public static int viewIdE0 = 2131362519;

    public static int viewIdE1 = 2131362923;

    public static int viewIdE2 = 2131363550;

    public static int viewIdF = 2131362117;

    public static int viewIdF0 = 2131362520;

    public static int viewIdF1 = 2131362925;

    public static int viewIdF2 = 2131363570;

    public static int viewIdG = 2131362118;

    /**
     * Steps between neighbours vary, so no field can be derived from another by a fixed offset.
     * viewIdF0 is 2131362520, one above viewIdE0, while viewIdG0 is 2131362615, 95 above viewIdF0.
     */
    public static int viewIdG0 = 2131362615;

    public static int viewIdG1 = 2131362982;

    public static int viewIdG2 = 2131363588;

    public static int viewIdH = 2131362121;

    public static int viewIdH0 = 2131362679;

    public static int viewIdH1 = 2131362983;

    public static int viewIdH2 = 2131363589;

    public static int viewIdI = 2131362122;

    public static int viewIdI0 = 2131362696;

    public static int viewIdI1 = 2131362984;

    public static int viewIdI2 = 2131363597;

    public static int viewIdJ = 2131362128;

    public static int viewIdJ0 = 2131362715;

    public static int viewIdJ1 = 2131362985;

    public static int viewIdJ2 = 2131363617;

    public static int viewIdK = 2131362130;

    public static int viewIdK0 = 2131362717;

    public static int viewIdK1 = 2131362986;

    public static int viewIdK2 = 2131363626;

    public static int viewIdL = 2131362131;

    public static int viewIdL0 = 2131362721;

    public static int viewIdL1 = 2131362987;

    public static int viewIdL2 = 2131363638;

    public static int viewIdM = 2131362132;

    public static int viewIdM0 = 2131362722;

    public static int viewIdM1 = 2131363040;

    public static int viewIdM2 = 2131363639;

    public static int viewIdN = 2131362134;

    public static int viewIdN0 = 2131362723;

    public static int viewIdN1 = 2131363075;

    /**
     * viewIdN2, at 2131363640, is the largest literal in the class and the last upper-case name
     * with a 2 suffix.
     */
    public static int viewIdN2 = 2131363640;

    /**
     * From O to Z each upper-case letter has three fields (plain, 0 and 1), while every lower-case
     * letter has four.
     */
    public static int viewIdO = 2131362135;

    public static int viewIdO0 = 2131362759;

    public static int viewIdO1 = 2131363084;

    public static int viewIdP = 2131362142;

    public static int viewIdP0 = 2131362773;

    public static int viewIdP1 = 2131363153;

    public static int viewIdQ = 2131362144;

    public static int viewIdQ0 = 2131362774;

    public static int viewIdQ1 = 2131363154;

    public static int viewIdR = 2131362158;

    public static int viewIdR0 = 2131362775;

    public static int viewIdR1 = 2131363155;

    public static int viewIdS = 2131362159;

    public static int viewIdS0 = 2131362777;

    public static int viewIdS1 = 2131363156;

    public static int viewIdT = 2131362160;

    public static int viewIdT0 = 2131362778;

    public static int viewIdT1 = 2131363163;

    public static int viewIdU = 2131362174;

    public static int viewIdU0 = 2131362780;

    public static int viewIdU1 = 2131363164;

    public static int viewIdV = 2131362187;

    public static int viewIdV0 = 2131362781;

    public static int viewIdV1 = 2131363189;

    public static int viewIdW = 2131362188;

    public static int viewIdW0 = 2131362782;

    public static int viewIdW1 = 2131363191;

    public static int viewIdX = 2131362214;

    public static int viewIdX0 = 2131362784;

    public static int viewIdX1 = 2131363193;

    public static int viewIdY = 2131362218;

    public static int viewIdY0 = 2131362791;

    public static int viewIdY1 = 2131363194;

    /**
     * viewIdZ, at 2131362220, is exactly one below viewIdLowerA0 at 2131362221, where the plain
     * upper-case run joins the lower-case 0 run.
     */
    public static int viewIdZ = 2131362220;

    /**
     * viewIdZ0, at 2131362793, is likewise one below viewIdLowerA1 at 2131362794.
     */
    public static int viewIdZ0 = 2131362793;

    /**
     * viewIdZ1, at 2131363195, ends the upper-case 1 run twelve below viewIdLowerA2 at 2131363207.
     */
    public static int viewIdZ1 = 2131363195;

    /**
     * viewIdLowerA, at 2131361868, is the smallest literal in the class; the plain lower-case run
     * climbs from here to viewIdLowerZ at 2131362087.
     */
    public static int viewIdLowerA = 2131361868;

    public static int viewIdLowerA0 = 2131362221;

    public static int viewIdLowerA1 = 2131362794;

    public static int viewIdLowerA2 = 2131363207;

    /**
     * viewIdLowerB is 101 above viewIdLowerA (2131361969 minus 2131361868), the widest step in the
     * plain lower-case run, while viewIdLowerC is only one above viewIdLowerB.
     */
    public static int viewIdLowerB = 2131361969;

    public static int viewIdLowerB0 = 2131362222;

    public static int viewIdLowerB1 = 2131362799;

    public static int viewIdLowerB2 = 2131363266;

    public static int viewIdLowerC = 2131361970;

    public static int viewIdLowerC0 = 2131362223;

    public static int viewIdLowerC1 = 2131362805;

    public static int viewIdLowerC2 = 2131363267;

    public static int viewIdLowerD = 2131361993;

    public static int viewIdLowerD0 = 2131362243;

    public static int viewIdLowerD1 = 2131362811;

    public static int viewIdLowerD2 = 2131363297;

    public static int viewIdLowerE = 2131361994;

    public static int viewIdLowerE0 = 2131362245;

    public static int viewIdLowerE1 = 2131362812;

    /**
     * viewIdLowerE2, at 2131363411, is 114 above viewIdLowerD2 at 2131363297; from e2 to l2 the
     * values then rise by one or two at each step.
     */
    public static int viewIdLowerE2 = 2131363411;

    public static int viewIdLowerF = 2131362000;

    public static int viewIdLowerF0 = 2131362246;

    public static int viewIdLowerF1 = 2131362814;

    public static int viewIdLowerF2 = 2131363412;

    public static int viewIdLowerG = 2131362004;

    public static int viewIdLowerG0 = 2131362255;

    public static int viewIdLowerG1 = 2131362823;

    public static int viewIdLowerG2 = 2131363413;

    /**
     * viewIdLowerH0, at 2131362341, sits 86 above viewIdLowerG0 at 2131362255, whereas
     * viewIdLowerA0 through viewIdLowerC0 rise by one each.
     */
    public static int viewIdLowerH = 2131362020;

    public static int viewIdLowerH0 = 2131362341;

    public static int viewIdLowerH1 = 2131362824;

    public static int viewIdLowerH2 = 2131363415;

    public static int viewIdLowerI = 2131362024;

    public static int viewIdLowerI0 = 2131362348;

    public static int viewIdLowerI1 = 2131362825;

    public static int viewIdLowerI2 = 2131363416;

    public static int viewIdLowerJ = 2131362025;

    public static int viewIdLowerJ0 = 2131362352;

    public static int viewIdLowerJ1 = 2131362837;

    public static int viewIdLowerJ2 = 2131363417;

    public static int viewIdLowerK = 2131362027;

    public static int viewIdLowerK0 = 2131362358;

    public static int viewIdLowerK1 = 2131362839;

    public static int viewIdLowerK2 = 2131363418;

    public static int viewIdLowerL = 2131362030;

    public static int viewIdLowerL0 = 2131362372;

    public static int viewIdLowerL1 = 2131362840;

    public static int viewIdLowerL2 = 2131363419;

    public static int viewIdLowerM = 2131362031;

    public static int viewIdLowerM0 = 2131362374;

    public static int viewIdLowerM1 = 2131362841;

    public static int viewIdLowerM2 = 2131363426;

    public static int viewIdLowerN = 2131362032;

    public static int viewIdLowerN0 = 2131362375;

    public static int viewIdLowerN1 = 2131362844;

    public static int viewIdLowerN2 = 2131363427;

    public static int viewIdLowerO = 2131362038;

    public static int viewIdLowerO0 = 2131362379;

    public static int viewIdLowerO1 = 2131362853;

    public static int viewIdLowerO2 = 2131363432;

    public static int viewIdLowerP = 2131362044;

    public static int viewIdLowerP0 = 2131362381;

    public static int viewIdLowerP1 = 2131362854;

    public static int viewIdLowerP2 = 2131363433;

    public static int viewIdLowerQ = 2131362056;

    public static int viewIdLowerQ0 = 2131362382;

    public static int viewIdLowerQ1 = 2131362855;

    public static int viewIdLowerQ2 = 2131363435;

    public static int viewIdLowerR = 2131362058;

    public static int viewIdLowerR0 = 2131362385;

    public static int viewIdLowerR1 = 2131362857;

    public static int viewIdLowerR2 = 2131363439;

    public static int viewIdLowerS = 2131362062;

    public static int viewIdLowerS0 = 2131362386;

    public static int viewIdLowerS1 = 2131362866;

    public static int viewIdLowerS2 = 2131363442;

    public static int viewIdLowerT = 2131362064;

    public static int viewIdLowerT0 = 2131362387;

    public static int viewIdLowerT1 = 2131362869;

    public static int viewIdLowerT2 = 2131363444;

    public static int viewIdLowerU = 2131362065;

    public static int viewIdLowerU0 = 2131362395;

    public static int viewIdLowerU1 = 2131362875;

    public static int viewIdLowerU2 = 2131363455;

    public static int viewIdLowerV = 2131362068;

    public static int viewIdLowerV0 = 2131362403;

    public static int viewIdLowerV1 = 2131362877;

    public static int viewIdLowerV2 = 2131363460;

    public static int viewIdLowerW = 2131362069;

    public static int viewIdLowerW0 = 2131362405;

    public static int viewIdLowerW1 = 2131362880;

    public static int viewIdLowerW2 = 2131363461;

    public static int viewIdLowerX = 2131362070;

    public static int viewIdLowerX0 = 2131362406;

    public static int viewIdLowerX1 = 2131362881;

    public static int viewIdLowerX2 = 2131363462;

    public static int viewIdLowerY = 2131362071;

    public static int viewIdLowerY0 = 2131362427;

    public static int viewIdLowerY1 = 2131362888;

    public static int viewIdLowerY2 = 2131363463;

    /**
     * viewIdLowerZ, at 2131362087, ends the plain lower-case run three below viewIdA at
     * 2131362090.
     */
    public static int viewIdLowerZ = 2131362087;

    /**
     * viewIdLowerZ0, at 2131362430, tops the lower-case 0 run, twenty below viewIdA0.
     */
    public static int viewIdLowerZ0 = 2131362430;

    public static int viewIdLowerZ1 = 2131362891;

    /**
     * Every lower-case letter from a to z has all four variants (plain, 0, 1 and 2), and this
     * field ends that block.
     */
    public static int viewIdLowerZ2 = 2131363466;

    // Named by the code that reads them.
    public static int actionLayout = R.id.actionLayout;
    /**
     * Like actionLayout above, each field from here down copies its namesake from the generated
     * R.id class when ViewIds initializes, with no literal involved; reassigning one later leaves
     * R.id unchanged and affects only readers of ViewIds.
     */
    public static int adBanner = R.id.adBanner;
    public static int animationView = R.id.animationView;
    public static int attachButton = R.id.attachButton;
    public static int avatarImage = R.id.avatarImage;
    public static int avatarLayout = R.id.avatarLayout;
    public static int backgroundLayout = R.id.backgroundLayout;
    public static int badgeLayout = R.id.badgeLayout;
    public static int bioText = R.id.bioText;
    public static int bodyLayout = R.id.bodyLayout;
    public static int bottomDivider = R.id.bottomDivider;
    public static int bubbleLayout = R.id.bubbleLayout;
    public static int buttonBarScroll = R.id.buttonBarScroll;
    public static int chatLottieView = R.id.chatLottieView;
    public static int closeButton = R.id.closeButton;
    public static int composeView = R.id.composeView;
    public static int contentLayout = R.id.contentLayout;
    public static int controlsLayout = R.id.controlsLayout;
    public static int countText = R.id.countText;
    public static int coverImage = R.id.coverImage;
    public static int dateLayout = R.id.dateLayout;
    public static int divider = R.id.divider;
    public static int eighthBarButton = R.id.eighthBarButton;
    public static int eighthBarItem = R.id.eighthBarItem;
    public static int emojiButton = R.id.emojiButton;
    public static int emojiIcon = R.id.emojiIcon;
    public static int emojiList = R.id.emojiList;
    public static int emoticonButton = R.id.emoticonButton;
    public static int emptyView = R.id.emptyView;
    public static int fifthBarButton = R.id.fifthBarButton;
    public static int fifthBarItem = R.id.fifthBarItem;
    /**
     * The bar fields pair a Button with an Item for each ordinal from first to eighth, while
     * ninthBarItem stands alone; each is copied from R.id under the same name.
     */
    public static int firstBarButton = R.id.firstBarButton;
    public static int firstBarItem = R.id.firstBarItem;
    public static int followerBadge = R.id.followerBadge;
    public static int followerCountText = R.id.followerCountText;
    public static int followingBadge = R.id.followingBadge;
    public static int followingCountText = R.id.followingCountText;
    public static int footerLayout = R.id.footerLayout;
    public static int fourthBarButton = R.id.fourthBarButton;
    public static int fourthBarItem = R.id.fourthBarItem;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int fragmentContainerView = R.id.fragmentContainerView;
    public static int headerDivider = R.id.headerDivider;
    public static int headerLayout = R.id.headerLayout;
    public static int infoText = R.id.infoText;
    public static int involvementIcon = R.id.involvementIcon;
    public static int leftIcon = R.id.leftIcon;
    public static int likeActionLayout = R.id.likeActionLayout;
    public static int likeAnimation = R.id.likeAnimation;
    public static int likeButton = R.id.likeButton;
    public static int likeCountText = R.id.likeCountText;
    public static int listLayout = R.id.listLayout;
    public static int loadingAnimation = R.id.loadingAnimation;
    /**
     * The member fields cover five sections (first to fifth) and three images (first to third),
     * plus a number badge, an overlay view and memberLottieAnimation, all read from R.id.
     */
    public static int memberFifthSection = R.id.memberFifthSection;
    public static int memberFirstImage = R.id.memberFirstImage;
    public static int memberFirstSection = R.id.memberFirstSection;
    public static int memberFourthSection = R.id.memberFourthSection;
    public static int memberLottieAnimation = R.id.memberLottieAnimation;
    public static int memberNumberBadge = R.id.memberNumberBadge;
    public static int memberOverlayView = R.id.memberOverlayView;
    public static int memberSecondImage = R.id.memberSecondImage;
    public static int memberSecondSection = R.id.memberSecondSection;
    public static int memberThirdImage = R.id.memberThirdImage;
    public static int memberThirdSection = R.id.memberThirdSection;
    public static int menuLayout = R.id.menuLayout;
    /**
     * message and message2 copy two separately named R.id entries.
     */
    public static int message = R.id.message;
    public static int message2 = R.id.message2;
    public static int messageImage = R.id.messageImage;
    public static int messageLayout = R.id.messageLayout;
    /**
     * This messageList copies R.id.messageList, while LayoutIds.messageList is a separate field
     * copying R.layout.message_list, so the shared name does not imply a shared value; menuLayout
     * is split the same way.
     */
    public static int messageList = R.id.messageList;
    public static int messageSubText = R.id.messageSubText;
    public static int messageText = R.id.messageText;
    public static int micButton = R.id.micButton;
    public static int moreText = R.id.moreText;
    public static int nameText = R.id.nameText;
    public static int nationBadge = R.id.nationBadge;
    public static int ninthBarItem = R.id.ninthBarItem;
    public static int panelIcon = R.id.panelIcon;
    public static int panelLayout = R.id.panelLayout;
    public static int panelSubtitle = R.id.panelSubtitle;
    public static int panelTitle = R.id.panelTitle;
    public static int parentRoot = R.id.parentRoot;
    public static int pauseButton = R.id.pauseButton;
    public static int primaryList = R.id.primaryList;
    /**
     * The profileCard fields name five R.id entries under one prefix: the card itself and its
     * badge, content, image and overlay.
     */
    public static int profileCard = R.id.profileCard;
    public static int profileCardBadge = R.id.profileCardBadge;
    public static int profileCardContent = R.id.profileCardContent;
    public static int profileCardImage = R.id.profileCardImage;
    public static int profileCardOverlay = R.id.profileCardOverlay;
    public static int profileLayout = R.id.profileLayout;
    public static int reactionList = R.id.reactionList;
    public static int recordStatusText = R.id.recordStatusText;
    public static int resumeButton = R.id.resumeButton;
    public static int rightIcon = R.id.rightIcon;
    public static int rightImage = R.id.rightImage;
    public static int rootLayout = R.id.rootLayout;
    public static int scrollView = R.id.scrollView;
    public static int secondBarButton = R.id.secondBarButton;
    public static int secondBarItem = R.id.secondBarItem;
    public static int secondaryList = R.id.secondaryList;
    public static int sendButton = R.id.sendButton;
    public static int sendIcon = R.id.sendIcon;
    public static int separatorView = R.id.separatorView;
    public static int seventhBarButton = R.id.seventhBarButton;
    public static int seventhBarItem = R.id.seventhBarItem;
    public static int shareIcon = R.id.shareIcon;
    public static int sixthBarButton = R.id.sixthBarButton;
    public static int sixthBarItem = R.id.sixthBarItem;
    public static int statsLayout = R.id.statsLayout;
    public static int statusText = R.id.statusText;
    public static int stickerList = R.id.stickerList;
    public static int subtitleText = R.id.subtitleText;
    public static int textView = R.id.textView;
    /**
     * The theme fields, from themeAgeText to themeTitleText, read eleven R.id entries, each under
     * the name the field carries.
     */
    public static int themeAgeText = R.id.themeAgeText;
    public static int themeAvatar = R.id.themeAvatar;
    public static int themeBannerCenter = R.id.themeBannerCenter;
    public static int themeBannerRight = R.id.themeBannerRight;
    public static int themeBottomBar = R.id.themeBottomBar;
    public static int themeButton = R.id.themeButton;
    public static int themeClearLayout = R.id.themeClearLayout;
    public static int themeContent = R.id.themeContent;
    public static int themeName = R.id.themeName;
    public static int themeNameText = R.id.themeNameText;
    public static int themeTitleText = R.id.themeTitleText;
    public static int thirdBarButton = R.id.thirdBarButton;
    public static int thirdBarItem = R.id.thirdBarItem;
    public static int thumbnail = R.id.thumbnail;
    public static int titleText = R.id.titleText;
    public static int topDivider = R.id.topDivider;
    public static int verifiedIcon = R.id.verifiedIcon;
    public static int visualizer = R.id.visualizer;
    public static int waveformLayout = R.id.waveformLayout;
}

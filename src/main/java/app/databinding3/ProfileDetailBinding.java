/*
 * Holds references to the views of the profile_detail layout and to a nullable profile view model,
 * and inflates that layout through ViewDataBinding.inflateInternal. Most references reach the
 * constructor already resolved and are stored one to one in final fields, so a subclass must pass
 * them in the declared order. The rest are found by the constructor itself with findViewById on
 * the root, using app.profile.R.id ids: the fields from blockReportLayout through
 * etvProfiePickActionbar, plus the HomeView and AppBarView groups. The three inflate overloads
 * chain down to the four-argument one, filling in a null parent and the default component as
 * needed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zaldebex.global.common_ui.AdBannerViewTemp;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.ProfileDotIndicator;
import com.zaldebex.global.common_ui.StickyScrollView;

public abstract class ProfileDetailBinding extends ViewDataBinding {
  /**
   * This field is looked up by id in the constructor rather than passed in. Like every
   * findViewById result, it holds null when no view under the root has the block_report_layout id.
   */
  @NonNull
  public final View blockReportLayout;
  @NonNull
  public final View btnHide;
  @NonNull
  public final View btnTabVideo;
  @NonNull
  public final View btnTabMessage;
  @NonNull
  public final View btnTabReview;
  @NonNull
  public final View btnTabCelebNews;
  @NonNull
  public final View btnTabMedia;
  @NonNull
  public final View btnTabMyPick;
  @NonNull
  public final View btnScrollTop;
  /**
   * Fields named in snake_case, like ll_match_info, keep the spelling of their ids and are looked
   * up the same way as the camelCase ones.
   */
  @NonNull
  public final View ll_match_info;
  @NonNull
  public final View tv_btn_message;
  @NonNull
  public final View btn_view_profile;
  /**
   * Declared as TextView, so the generic findViewById call casts the view it finds. If the view
   * with tv_explore_see_full is not a TextView, the constructor throws ClassCastException.
   */
  @NonNull
  public final TextView tvExploreSeeFull;
  @NonNull
  public final View ivExploreSeeFull;
  @NonNull
  public final View ivExploreSeeArrow;
  /**
   * The same cast rule applies here: etv_profie_pick_actionbar must resolve to a TextView, or to
   * no view at all, which gives null.
   */
  @NonNull
  public final TextView etvProfiePickActionbar;
  /**
   * Built at the very end of the constructor from the same root. Its constructor makes its own
   * findViewById calls, so its views resolve by the same rules as the single lookups.
   */
  @NonNull
  public final HomeView homeView;
  @NonNull
  public final AppBarView appBarView;
  /**
   * Protected and nullable. It is written only through setVm, read through getVm, and stays null
   * until setVm is first called.
   */
  @Nullable
  protected com.zaldebex.global.feature_profile.ProfileViewModel mVm;
  /**
   * First of the fields filled from constructor arguments; each one is assigned exactly once from
   * the parameter of the same name.
   */
  @NonNull
  public final AdBannerViewTemp adBanner;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final MaterialButton likeButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final ImageView thumbnailImageQ;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final ConstraintLayout sectionTwo;

  @NonNull
  public final ConstraintLayout sectionThree;

  @NonNull
  public final ConstraintLayout sectionFour;

  @NonNull
  public final ConstraintLayout sectionFive;

  @NonNull
  public final ConstraintLayout sectionSix;

  @NonNull
  public final ConstraintLayout sectionSeven;

  @NonNull
  public final ConstraintLayout sectionEight;

  @NonNull
  public final ConstraintLayout sectionNine;

  /**
   * Holds a nested binding object for an included layout, not a view; its type comes from the
   * sharedbinding package.
   */
  @NonNull
  public final sharedbinding.IncludedAdBinding includedAdBinding;

  /**
   * A nested ProfileHeaderBinding, not a View; code reaches the views inside it through that
   * binding's own fields.
   */
  @NonNull
  public final ProfileHeaderBinding upButton;

  /**
   * Likewise a nested CardInfoBinding rather than a view, stored as given.
   */
  @NonNull
  public final CardInfoBinding playerState;

  @NonNull
  public final sharedbinding.IncludedFooterBinding includedFooterBinding;

  @NonNull
  public final sharedbinding.CounterItem counterItem;

  @NonNull
  public final ProfileDotIndicator dotIndicator;

  /**
   * iconOne through iconEleven arrive as eleven consecutive ImageView parameters. Because they
   * share one type, passing two of them out of order still compiles and silently swaps the
   * references.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconTen;

  @NonNull
  public final ImageView iconEleven;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView nationText;

  @NonNull
  public final NationBadge nationBadge;

  @NonNull
  public final ImageView verifiedImage;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final MarriageTypeBadge marriageBadge;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final LinearLayout rowLayoutOne;

  @NonNull
  public final LinearLayout rowLayoutTwo;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout rowLayoutThree;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout rowLayoutFour;

  @NonNull
  public final LinearLayout rowLayoutFive;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final LinearLayout rowLayoutSix;

  @NonNull
  public final LinearLayout rowLayoutSeven;

  @NonNull
  public final LinearLayout rowLayoutEight;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyScrollView stickyScrollView;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView occupationText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView religionText;

  @NonNull
  public final TextView smokingText;

  /**
   * A second MarriageTypeBadge besides marriageBadge; the constructor tells the two apart only by
   * their parameter positions.
   */
  @NonNull
  public final MarriageTypeBadge secondMarriageBadge;

  @NonNull
  public final TextView hobbyText;

  @NonNull
  public final TextView drinkingText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final TextView siblingsText;

  @NonNull
  public final TextView childrenText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final View dividerFour;

  /**
   * Takes the resolved views positionally and stores each one, then looks up the remaining views
   * itself. The lookups read only _root, so _root must already hold the inflated hierarchy. They
   * run just this once, so views added under the root later are never picked up.
   */
  protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdBannerViewTemp adBanner, ImageView logoImage, ConstraintLayout contentLayout,
      MaterialButton primaryButton, Button secondaryButton, MaterialButton tertiaryButton,
      MaterialButton filterButton, MaterialButton sortButton, ImageView avatarImage,
      MaterialButton likeButton, MaterialButton shareButton, ImageView bannerImage,
      MaterialButton callButton, ImageView coverImage, MaterialButton chatButton,
      ImageView thumbnailImageQ, ImageView iconImage, ImageView arrowImage, ImageView closeImage,
      TextView titleText, ImageView menuImage, MaterialButton submitButton,
      ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel,
      ConstraintLayout sectionOne, ConstraintLayout sectionTwo, ConstraintLayout sectionThree,
      ConstraintLayout sectionFour, ConstraintLayout sectionFive, ConstraintLayout sectionSix,
      ConstraintLayout sectionSeven, ConstraintLayout sectionEight, ConstraintLayout sectionNine,
      sharedbinding.IncludedAdBinding includedAdBinding, ProfileHeaderBinding upButton, CardInfoBinding playerState,
      sharedbinding.IncludedFooterBinding includedFooterBinding, sharedbinding.CounterItem counterItem,
      ProfileDotIndicator dotIndicator, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven,
      ImageView iconEight, ImageView iconNine, ImageView iconTen, ImageView iconEleven,
      ImageView flagImage, TextView nationText, NationBadge nationBadge, ImageView verifiedImage,
      ImageView heartImage, MarriageTypeBadge marriageBadge, ConstraintLayout infoLayout,
      ConstraintLayout detailLayout, LinearLayout rowLayoutOne, LinearLayout rowLayoutTwo,
      ConstraintLayout footerLayout, LinearLayout rowLayoutThree, ConstraintLayout headerLayout,
      LinearLayout rowLayoutFour, LinearLayout rowLayoutFive, ConstraintLayout tabLayout,
      LinearLayout rowLayoutSix, LinearLayout rowLayoutSeven, LinearLayout rowLayoutEight,
      ConstraintLayout bottomLayout, RecyclerView recyclerView,
      StickyScrollView stickyScrollView, ImageView backButtonImage,
      TextView nameText, TextView ageText, TextView heightText, TextView occupationText,
      TextView educationText, TextView incomeText, TextView religionText, TextView smokingText,
      MarriageTypeBadge secondMarriageBadge, TextView hobbyText, TextView drinkingText,
      TextView locationText, TextView salaryText, TextView siblingsText, TextView childrenText,
      TextView nicknameText, TextView statusText, TextView introText, TextView idText,
      TextView dateText, View dividerOne, View dividerTwo, View dividerThree,
      ViewPager2 photoPager, View dividerFour) {
    // Passes the local field count up to the base class, which sizes its table of observed-field
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.filterButton = filterButton;
    this.sortButton = sortButton;
    this.avatarImage = avatarImage;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
    this.bannerImage = bannerImage;
    this.callButton = callButton;
    this.coverImage = coverImage;
    this.chatButton = chatButton;
    this.thumbnailImageQ = thumbnailImageQ;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.menuImage = menuImage;
    this.submitButton = submitButton;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.sectionSeven = sectionSeven;
    this.sectionEight = sectionEight;
    this.sectionNine = sectionNine;
    // The nested bindings are stored exactly as given; this class neither registers them as
    // contained bindings nor rebinds them.
    this.includedAdBinding = includedAdBinding;
    this.upButton = upButton;
    this.playerState = playerState;
    this.includedFooterBinding = includedFooterBinding;
    this.counterItem = counterItem;
    this.dotIndicator = dotIndicator;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.iconEleven = iconEleven;
    this.flagImage = flagImage;
    this.nationText = nationText;
    this.nationBadge = nationBadge;
    this.verifiedImage = verifiedImage;
    this.heartImage = heartImage;
    this.marriageBadge = marriageBadge;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.rowLayoutOne = rowLayoutOne;
    this.rowLayoutTwo = rowLayoutTwo;
    this.footerLayout = footerLayout;
    this.rowLayoutThree = rowLayoutThree;
    this.headerLayout = headerLayout;
    this.rowLayoutFour = rowLayoutFour;
    this.rowLayoutFive = rowLayoutFive;
    this.tabLayout = tabLayout;
    this.rowLayoutSix = rowLayoutSix;
    this.rowLayoutSeven = rowLayoutSeven;
    this.rowLayoutEight = rowLayoutEight;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.stickyScrollView = stickyScrollView;
    this.backButtonImage = backButtonImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.heightText = heightText;
    this.occupationText = occupationText;
    this.educationText = educationText;
    this.incomeText = incomeText;
    this.religionText = religionText;
    this.smokingText = smokingText;
    this.secondMarriageBadge = secondMarriageBadge;
    this.hobbyText = hobbyText;
    this.drinkingText = drinkingText;
    this.locationText = locationText;
    this.salaryText = salaryText;
    this.siblingsText = siblingsText;
    this.childrenText = childrenText;
    this.nicknameText = nicknameText;
    this.statusText = statusText;
    this.introText = introText;
    this.idText = idText;
    this.dateText = dateText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.photoPager = photoPager;
    this.dividerFour = dividerFour;
    // One-time lookups on the root. Each result is the first view in the hierarchy with that id,
    // or null when there is none.
    this.blockReportLayout = _root.findViewById(app.profile.R.id.block_report_layout);
    this.btnHide = _root.findViewById(app.profile.R.id.btn_hide);
    this.btnTabVideo = _root.findViewById(app.profile.R.id.btn_tab_video);
    this.btnTabMessage = _root.findViewById(app.profile.R.id.btn_tab_message);
    this.btnTabReview = _root.findViewById(app.profile.R.id.btn_tab_review);
    this.btnTabCelebNews = _root.findViewById(app.profile.R.id.btn_tab_celeb_news);
    this.btnTabMedia = _root.findViewById(app.profile.R.id.btn_tab_media);
    this.btnTabMyPick = _root.findViewById(app.profile.R.id.btn_tab_my_pick);
    this.btnScrollTop = _root.findViewById(app.profile.R.id.btn_scroll_top);
    this.ll_match_info = _root.findViewById(app.profile.R.id.ll_match_info);
    this.tv_btn_message = _root.findViewById(app.profile.R.id.tv_btn_message);
    this.btn_view_profile = _root.findViewById(app.profile.R.id.btn_view_profile);
    this.tvExploreSeeFull = _root.findViewById(app.profile.R.id.tv_explore_see_full);
    this.ivExploreSeeFull = _root.findViewById(app.profile.R.id.iv_explore_see_full);
    this.ivExploreSeeArrow = _root.findViewById(app.profile.R.id.iv_explore_see_arrow);
    this.etvProfiePickActionbar = _root.findViewById(app.profile.R.id.etv_profie_pick_actionbar);
    // The two group objects are built last. Each constructor receives the root and searches it
    // independently of the fields assigned above.
    this.homeView = new HomeView(_root);
    this.appBarView = new AppBarView(_root);
  }

  /** The home panel's views, looked up from the root. */
  public static final class HomeView {
    /**
     * Typed as plain View, so no cast can fail here; a caller that needs a subtype must cast it.
     */
    @NonNull
    public final View tvProfileHidePopup;
    @NonNull
    public final View tvProfileHome;
    @NonNull
    public final View ivProfileUserEdit;

    /**
     * Package-private, so only code in app.databinding3 can build one; here the enclosing
     * constructor does. Each of the three lookups gives null when its id is missing.
     */
    HomeView(View root) {
      tvProfileHidePopup = root.findViewById(app.profile.R.id.tv_profile_hide_popup);
      tvProfileHome = root.findViewById(app.profile.R.id.tv_profile_home);
      ivProfileUserEdit = root.findViewById(app.profile.R.id.iv_profile_user_edit);
    }
  }

  /** The app bar's views, looked up from the root. */
  public static final class AppBarView {
    /**
     * A single plain-View reference, found the same way as the views in HomeView.
     */
    @NonNull
    public final View ivProfileSetting;

    AppBarView(View root) {
      // The result is null when no view under the root has the iv_profile_setting id.
      ivProfileSetting = root.findViewById(app.profile.R.id.iv_profile_setting);
    }
  }

  /**
   * Only stores the reference. Nothing in this class requests a rebind or notifies anyone when the
   * view model changes.
   */
  public void setVm(@Nullable com.zaldebex.global.feature_profile.ProfileViewModel vm) {
    mVm = vm;
  }

  @Nullable
  public com.zaldebex.global.feature_profile.ProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the root comes back detached. It
    // also gets no layout params from any parent until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates layout id LayoutIds.profile_detail and returns the binding that data binding
    // associates with that layout. The parent and attachToParent values pass straight through to
    // the inflation.
    return ViewDataBinding.<ProfileDetailBinding>inflateInternal(inflater, app.profile.LayoutIds.profile_detail, parent, attachToParent, component);
  }
}

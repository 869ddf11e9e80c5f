/*
 * Gives code for the home user list item typed, final handles on its thirty-four entries:
 * thirty-three views and widgets from android and common_ui, and one CounterItem from the
 * sharedbinding package. A subclass passes every entry to the protected constructor by position,
 * and each is stored once in the field of the same name. The parameter order is the contract, so
 * adding or moving an entry means changing both together. There is no inflate method here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;
import com.zaldebex.global.common_ui.flow_text.FlowTextLayout;
import sharedbinding.CounterItem;

/**
 * Data-binding base of ItemHomeUserListBinding: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
  /**
   * The declared type is what counts: flowTextView holds a MarriageTypeBadge and colorView a
   * NumberBadge, both from common_ui.
   */
  @NonNull
  public final MarriageTypeBadge flowTextView;

  @NonNull
  public final NumberBadge colorView;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final TextView etc;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView voiceText;

  /**
   * iconAccountCertificate is a TextView, not an ImageView, so it takes text and ImageView methods
   * do not apply.
   */
  @NonNull
  public final TextView iconAccountCertificate;

  @NonNull
  public final ConstraintLayout footerButtons;

  @NonNull
  public final ConstraintLayout headIcons;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * imageMain is the only LinearLayout; the other containers are ConstraintLayouts plus the
   * CardView headIconLayout.
   */
  @NonNull
  public final LinearLayout imageMain;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ConstraintLayout customImageLayout;

  @NonNull
  public final CardView headIconLayout;

  /**
   * loreText, orderLayout and tagText02 are typed as plain View, so only View methods apply
   * without a cast.
   */
  @NonNull
  public final View loreText;

  /**
   * mainImageLayout holds the FlowTextLayout and mainReveal the NationBadge.
   */
  @NonNull
  public final FlowTextLayout mainImageLayout;

  @NonNull
  public final NationBadge mainReveal;

  @NonNull
  public final ImageView backgroundVideoLayout;

  /**
   * This is the one entry typed from the sharedbinding package; the constructor stores it as
   * given, like the views.
   */
  @NonNull
  public final CounterItem includeUserTimeWeather;

  @NonNull
  public final ImageView iconTalent02;

  /**
   * counterComponent is an ImageView, as are backgroundVideoLayout and the icon fields around it.
   */
  @NonNull
  public final ImageView counterComponent;

  @NonNull
  public final ImageView iconAccountLock;

  @NonNull
  public final ImageView iconTalent01;

  @NonNull
  public final ImageView iconOtt;

  @NonNull
  public final ImageView iconMarriageType;

  @NonNull
  public final View orderLayout;

  @NonNull
  public final View tagText02;

  @NonNull
  public final TextView tagText01;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView fixedTag;

  @NonNull
  public final TextView headText;

  /**
   * nationImage is a TextView, the last of the five text views that close the list.
   */
  @NonNull
  public final TextView nationImage;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarriageTypeBadge flowTextView,
      NumberBadge colorView,
      TextView videoText,
      TextView etc,
      TextView chatText,
      TextView voiceText,
      TextView iconAccountCertificate,
      ConstraintLayout footerButtons,
      ConstraintLayout headIcons,
      ConstraintLayout rootLayout,
      LinearLayout imageMain,
      ConstraintLayout imageLayout,
      ConstraintLayout contentLayout,
      ConstraintLayout body,
      ConstraintLayout customImageLayout,
      CardView headIconLayout,
      View loreText,
      FlowTextLayout mainImageLayout,
      NationBadge mainReveal,
      ImageView backgroundVideoLayout,
      CounterItem includeUserTimeWeather,
      ImageView iconTalent02,
      ImageView counterComponent,
      ImageView iconAccountLock,
      ImageView iconTalent01,
      ImageView iconOtt,
      ImageView iconMarriageType,
      View orderLayout,
      View tagText02,
      TextView tagText01,
      TextView countryText,
      TextView fixedTag,
      TextView headText,
      TextView nationImage) {
    // Base state is set first; then each final field is assigned once, in the same order as the
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.flowTextView = flowTextView;
    this.colorView = colorView;
    this.videoText = videoText;
    this.etc = etc;
    this.chatText = chatText;
    this.voiceText = voiceText;
    this.iconAccountCertificate = iconAccountCertificate;
    this.footerButtons = footerButtons;
    this.headIcons = headIcons;
    this.rootLayout = rootLayout;
    this.imageMain = imageMain;
    this.imageLayout = imageLayout;
    this.contentLayout = contentLayout;
    this.body = body;
    this.customImageLayout = customImageLayout;
    this.headIconLayout = headIconLayout;
    this.loreText = loreText;
    this.mainImageLayout = mainImageLayout;
    this.mainReveal = mainReveal;
    this.backgroundVideoLayout = backgroundVideoLayout;
    this.includeUserTimeWeather = includeUserTimeWeather;
    this.iconTalent02 = iconTalent02;
    this.counterComponent = counterComponent;
    this.iconAccountLock = iconAccountLock;
    this.iconTalent01 = iconTalent01;
    this.iconOtt = iconOtt;
    this.iconMarriageType = iconMarriageType;
    this.orderLayout = orderLayout;
    this.tagText02 = tagText02;
    this.tagText01 = tagText01;
    this.countryText = countryText;
    this.fixedTag = fixedTag;
    this.headText = headText;
    this.nationImage = nationImage;
  }
}

/*
 * Declares typed handles for the views of one visit-history row and inflates that layout through
 * the data-binding runtime. The row has badges for marriage type, nation, age, height, education,
 * job and income, status icons, a like animation, a main and a second photo, four thumbnails and
 * several text views. It exposes one bindable value, the row's user item, which subclasses receive
 * through bindUserItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.history.VisitHistoryItemData;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;
import com.zaldebex.global.common_ui.PaintView;

import ids.LayoutIds;
import ui.BadgeView;

/**
 * Abstract, so instances come only from inflate, which returns the concrete subclass the
 * data-binding runtime maps to this layout.
 */
public abstract class VisitHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout badgeRow;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final NumberBadge incomeBadge;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final BadgeView jobBadge;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final MarriageTypeBadge marriageBadge;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final BadgeView educationBadge;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final NumberBadge heightBadge;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final NationBadge nationBadge;

  @NonNull
  public final PaintView photoView;

  @NonNull
  public final NumberBadge ageBadge;

  @NonNull
  public final PaintView secondPhotoView;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final PaintView thumbView1;

  @NonNull
  public final PaintView thumbView2;

  @NonNull
  public final PaintView thumbView3;

  @NonNull
  public final PaintView thumbView4;

  @Bindable
  protected VisitHistoryItemData.UserItem mUserItem;

  /**
   * Every view is passed by position, and many share a type: three NumberBadges, two BadgeViews,
   * six PaintViews, six ConstraintLayouts and six TextViews. A swapped pair still compiles but
   * would make ageBadge point at the height badge, for example, so subclass calls must follow this
   * exact order.
   */
  protected VisitHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarriageTypeBadge marriageBadge, NumberBadge ageBadge, BadgeView educationBadge,
      NumberBadge heightBadge, BadgeView jobBadge, NumberBadge incomeBadge,
      ConstraintLayout badgeLayout, LinearLayout badgeRow, NationBadge nationBadge,
      ImageView verifiedIcon, ImageView onlineIcon, ConstraintLayout cardLayout,
      ConstraintLayout infoLayout, ConstraintLayout photoLayout, ConstraintLayout statusLayout,
      ConstraintLayout bottomLayout, View divider, LottieAnimationView likeAnimation,
      PaintView photoView, PaintView secondPhotoView, View overlay, PaintView thumbView1,
      PaintView thumbView2, PaintView thumbView3, PaintView thumbView4, TextView nameText,
      TextView ageText, TextView heightText, TextView jobText, TextView incomeText,
      TextView introText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marriageBadge = marriageBadge;
    this.ageBadge = ageBadge;
    this.educationBadge = educationBadge;
    this.heightBadge = heightBadge;
    this.jobBadge = jobBadge;
    this.incomeBadge = incomeBadge;
    this.badgeLayout = badgeLayout;
    this.badgeRow = badgeRow;
    this.nationBadge = nationBadge;
    this.verifiedIcon = verifiedIcon;
    this.onlineIcon = onlineIcon;
    this.cardLayout = cardLayout;
    this.infoLayout = infoLayout;
    this.photoLayout = photoLayout;
    this.statusLayout = statusLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.likeAnimation = likeAnimation;
    this.photoView = photoView;
    this.secondPhotoView = secondPhotoView;
    this.overlay = overlay;
    this.thumbView1 = thumbView1;
    this.thumbView2 = thumbView2;
    this.thumbView3 = thumbView3;
    this.thumbView4 = thumbView4;
    this.nameText = nameText;
    this.ageText = ageText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.incomeText = incomeText;
    this.introText = introText;
  }

  @NonNull
  public static VisitHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered on DataBindingUtil and is otherwise the same
    // as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned root is attached to root only when attachToRoot is true; otherwise root just
    // supplies layout params.
    return ViewDataBinding.<VisitHistoryItemBinding>inflateInternal(inflater, LayoutIds.visitHistoryItem, root, attachToRoot, component);
  }

  /**
   * Takes the row's user item, which may be null; storing it and refreshing the views are left to
   * the subclass.
   */
  public abstract void bindUserItem(@Nullable VisitHistoryItemData.UserItem userItem);
}

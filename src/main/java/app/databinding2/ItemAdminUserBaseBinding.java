/*
 * Gives code for the admin user item typed, final handles on its twenty-eight views: three badges,
 * a FlowTextLayout, a CardView, seven images, seven text views, two plain views and seven layouts.
 * It has no inflate method, so an instance exists only through a subclass calling the protected
 * constructor. That constructor takes every view by position and stores it in the field of the
 * same name. The parameter order is therefore the contract with the subclass, and adding or moving
 * a view means changing both together.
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

/**
 * Data-binding base of ItemAdminUserBinding: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class ItemAdminUserBaseBinding extends ViewDataBinding {
  /**
   * MarriageTypeBadge, NumberBadge and NationBadge come from the shared common_ui package; this
   * class stores them and sets nothing on them.
   */
  @NonNull
  public final MarriageTypeBadge marriageTypeBadge;

  @NonNull
  public final NumberBadge numberBadge;

  @NonNull
  public final TextView userTextView1;

  @NonNull
  public final TextView userTextView2;

  @NonNull
  public final TextView userTextView3;

  @NonNull
  public final ConstraintLayout userLayout1;

  /**
   * rootLayout is an ordinary field here; the root view itself reaches super separately as _root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout userLinearLayout;

  @NonNull
  public final ConstraintLayout userLayout2;

  @NonNull
  public final ConstraintLayout userLayout3;

  @NonNull
  public final ConstraintLayout userLayout4;

  @NonNull
  public final ConstraintLayout userLayout5;

  @NonNull
  public final CardView userCardView;

  @NonNull
  public final FlowTextLayout flowTextLayout;

  @NonNull
  public final NationBadge nationBadge;

  /**
   * The images carry only numbers, 1 to 7, so this class gives no other way to tell them apart.
   */
  @NonNull
  public final ImageView userImageView1;

  @NonNull
  public final ImageView userImageView2;

  @NonNull
  public final ImageView userImageView3;

  @NonNull
  public final ImageView userImageView4;

  @NonNull
  public final ImageView userImageView5;

  @NonNull
  public final ImageView userImageView6;

  @NonNull
  public final ImageView userImageView7;

  /**
   * userView1 and userView2 are typed as plain View, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View userView1;

  @NonNull
  public final View userView2;

  /**
   * Text views 4 to 7 follow the images, while 1 to 3 come first; the constructor's parameters
   * keep the same split order.
   */
  @NonNull
  public final TextView userTextView4;

  @NonNull
  public final TextView userTextView5;

  @NonNull
  public final TextView userTextView6;

  @NonNull
  public final TextView userTextView7;

  protected ItemAdminUserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarriageTypeBadge marriageTypeBadge,
      NumberBadge numberBadge,
      TextView userTextView1,
      TextView userTextView2,
      TextView userTextView3,
      ConstraintLayout userLayout1,
      ConstraintLayout rootLayout,
      LinearLayout userLinearLayout,
      ConstraintLayout userLayout2,
      ConstraintLayout userLayout3,
      ConstraintLayout userLayout4,
      ConstraintLayout userLayout5,
      CardView userCardView,
      FlowTextLayout flowTextLayout,
      NationBadge nationBadge,
      ImageView userImageView1,
      ImageView userImageView2,
      ImageView userImageView3,
      ImageView userImageView4,
      ImageView userImageView5,
      ImageView userImageView6,
      ImageView userImageView7,
      View userView1,
      View userView2,
      TextView userTextView4,
      TextView userTextView5,
      TextView userTextView6,
      TextView userTextView7) {
    // Base binding state is set up first. Each final field is then assigned once, so no field can
    // later point at a different view.
    super(_bindingComponent, _root, _localFieldCount);
    this.marriageTypeBadge = marriageTypeBadge;
    this.numberBadge = numberBadge;
    this.userTextView1 = userTextView1;
    this.userTextView2 = userTextView2;
    this.userTextView3 = userTextView3;
    this.userLayout1 = userLayout1;
    this.rootLayout = rootLayout;
    this.userLinearLayout = userLinearLayout;
    this.userLayout2 = userLayout2;
    this.userLayout3 = userLayout3;
    this.userLayout4 = userLayout4;
    this.userLayout5 = userLayout5;
    this.userCardView = userCardView;
    this.flowTextLayout = flowTextLayout;
    this.nationBadge = nationBadge;
    this.userImageView1 = userImageView1;
    this.userImageView2 = userImageView2;
    this.userImageView3 = userImageView3;
    this.userImageView4 = userImageView4;
    this.userImageView5 = userImageView5;
    this.userImageView6 = userImageView6;
    this.userImageView7 = userImageView7;
    this.userView1 = userView1;
    this.userView2 = userView2;
    this.userTextView4 = userTextView4;
    this.userTextView5 = userTextView5;
    this.userTextView6 = userTextView6;
    this.userTextView7 = userTextView7;
  }
}

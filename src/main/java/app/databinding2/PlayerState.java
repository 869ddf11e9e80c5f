/*
 * Gives the navigation code typed handles on the bar's views and inflates them from
 * LayoutIds.FRAGMENT_NAVIGATION. The bar has five ConstraintLayout touch areas, five On and Off
 * image pairs, two badges and one RealtimeBlurView, eighteen views in all. A subclass passes them
 * to the protected constructor in parameter order. Nothing here switches images or sets badge
 * text.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;

import resource.LayoutIds;

/**
 * The bottom navigation's binding: each tab's touch area, its on and off icons, the message and
 * like badges and the blur behind the bar. FragmentNavigationBinding fills it from fragment_navigation.
 */
public abstract class PlayerState extends ViewDataBinding {
  public final View badgeLorriTro;
  /**
   * The message badge is a TextView, so it can show text; the other badge is a plain View.
   */
  public final TextView badgeMessageList;
  public final ConstraintLayout clLorriTro;
  public final ConstraintLayout clMainList;
  public final ConstraintLayout clMap;
  public final ConstraintLayout clMessageList;
  public final ConstraintLayout clMyPage;
  /**
   * Off and On images are separate views for each tab, declared Off first.
   */
  public final ImageView imgLorriTroOff;
  public final ImageView imgLorriTroOn;
  public final ImageView imgMapOff;
  public final ImageView imgMapOn;
  public final ImageView imgMessageListOff;
  public final ImageView imgMessageListOn;
  public final ImageView imgMyPageOff;
  public final ImageView imgMyPageOn;
  public final ImageView imgSwipeOff;
  public final ImageView imgSwipeOn;
  public final RealtimeBlurView navBlurView;

  protected PlayerState(Object _bindingComponent, View _root, int _localFieldCount,
      View badgeLorriTro, TextView badgeMessageList, ConstraintLayout clLorriTro,
      ConstraintLayout clMainList, ConstraintLayout clMap, ConstraintLayout clMessageList,
      ConstraintLayout clMyPage, ImageView imgLorriTroOff, ImageView imgLorriTroOn,
      ImageView imgMapOff, ImageView imgMapOn, ImageView imgMessageListOff,
      ImageView imgMessageListOn, ImageView imgMyPageOff, ImageView imgMyPageOn,
      ImageView imgSwipeOff, ImageView imgSwipeOn, RealtimeBlurView navBlurView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeLorriTro = badgeLorriTro;
    this.badgeMessageList = badgeMessageList;
    this.clLorriTro = clLorriTro;
    this.clMainList = clMainList;
    this.clMap = clMap;
    this.clMessageList = clMessageList;
    this.clMyPage = clMyPage;
    this.imgLorriTroOff = imgLorriTroOff;
    this.imgLorriTroOn = imgLorriTroOn;
    this.imgMapOff = imgMapOff;
    this.imgMapOn = imgMapOn;
    this.imgMessageListOff = imgMessageListOff;
    this.imgMessageListOn = imgMessageListOn;
    this.imgMyPageOff = imgMyPageOff;
    this.imgMyPageOn = imgMyPageOn;
    this.imgSwipeOff = imgSwipeOff;
    this.imgSwipeOn = imgSwipeOn;
    this.navBlurView = navBlurView;
  }

  /**
   * Inflates into root only when attachToRoot is true; with false, root just supplies layout
   * parameters. The default binding component is always used.
   */
  public static PlayerState inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PlayerState>inflateInternal(inflater, LayoutIds.FRAGMENT_NAVIGATION, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Holds references to a toolbar layout: eight image buttons, nine ConstraintLayout groups and a
 * horizontal scroll view, all supplied by a concrete subclass through the constructor. It also
 * holds eight floating-button containers that the constructor finds by itself. The two sources
 * fail differently. Supplied views come from the binding's mapping, while each findViewById call
 * searches the root and its descendants and yields null when the id is absent. Either inflate
 * overload builds it from LayoutIds.toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class ToolbarBinding extends ViewDataBinding {

  // Widgets
  public final ImageButton backButton;

  public final ImageButton shareButton;

  public final ImageButton favoriteButton;

  public final ImageButton moreButton;

  public final ImageButton playButton;

  public final ImageButton nextButton;

  public final ImageButton prevButton;

  public final ImageButton muteButton;

  // Views
  public final ConstraintLayout topBar;

  public final ConstraintLayout titleBar;

  public final ConstraintLayout progressLayout;

  public final ConstraintLayout controlLayout;

  public final ConstraintLayout volumeLayout;

  public final ConstraintLayout speedLayout;

  public final ConstraintLayout filterLayout;

  public final ConstraintLayout effectLayout;

  public final ConstraintLayout footerLayout;

  public final HorizontalScrollView toolbarScroll;

  // The message room's floating buttons, looked up by id in the inflated root.
  public final ConstraintLayout containerFloatingLike;

  public final ConstraintLayout containerFloatingVideoCall;

  public final ConstraintLayout containerFloatingAlbum;

  public final ConstraintLayout containerFloatingProfile;

  public final ConstraintLayout containerFloatingShare;

  public final ConstraintLayout containerFloatingCamera;

  public final ConstraintLayout containerFloatingVideo;

  public final ConstraintLayout containerFloatingVoiceMsg;


  /**
   * Eighteen views arrive positionally. The floating containers are not parameters, so a subclass
   * cannot supply them.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton shareButton, ImageButton favoriteButton,
      ImageButton moreButton, ImageButton playButton, ImageButton nextButton,
      ImageButton prevButton, ImageButton muteButton, ConstraintLayout topBar,
      ConstraintLayout titleBar, ConstraintLayout progressLayout, ConstraintLayout controlLayout,
      ConstraintLayout volumeLayout, ConstraintLayout speedLayout, ConstraintLayout filterLayout,
      ConstraintLayout effectLayout, ConstraintLayout footerLayout,
      HorizontalScrollView toolbarScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.moreButton = moreButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.muteButton = muteButton;
    this.topBar = topBar;
    this.titleBar = titleBar;
    this.progressLayout = progressLayout;
    this.controlLayout = controlLayout;
    this.volumeLayout = volumeLayout;
    this.speedLayout = speedLayout;
    this.filterLayout = filterLayout;
    this.effectLayout = effectLayout;
    this.footerLayout = footerLayout;
    this.toolbarScroll = toolbarScroll;
    // These lookups run after super, on the root given to the base. The ids come from another
    // package's R class, so each field is null when the inflated tree has no view with that id,
    // and code using it should check for null. If a view with that id is not a ConstraintLayout,
    // the assignment throws ClassCastException during construction.
    this.containerFloatingLike = _root.findViewById(com.zaldebex.global.R.id.containerFloatingLike);
    this.containerFloatingVideoCall = _root.findViewById(com.zaldebex.global.R.id.containerFloatingVideoCall);
    this.containerFloatingAlbum = _root.findViewById(com.zaldebex.global.R.id.containerFloatingAlbum);
    this.containerFloatingProfile = _root.findViewById(com.zaldebex.global.R.id.containerFloatingProfile);
    this.containerFloatingShare = _root.findViewById(com.zaldebex.global.R.id.containerFloatingShare);
    this.containerFloatingCamera = _root.findViewById(com.zaldebex.global.R.id.containerFloatingCamera);
    this.containerFloatingVideo = _root.findViewById(com.zaldebex.global.R.id.containerFloatingVideo);
    this.containerFloatingVoiceMsg = _root.findViewById(com.zaldebex.global.R.id.containerFloatingVoiceMsg);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not attached to it.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, LayoutIds.toolbar, root, attachToRoot, component);
  }
}

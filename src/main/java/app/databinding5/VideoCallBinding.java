/*
 * Abstract binding for the video-call layout that exposes its twenty-two addressable views as
 * public final fields: a badge, video containers, icons, text views and nested ConstraintLayouts.
 * Subclasses pass the views to the protected constructor, which stores each one by position.
 * inflate and inflateWithComponent build the layout detached from any parent through
 * ViewDataBinding.inflateInternal and cast the result to this type. inflate uses the default
 * binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.feature_videocall.util.VideoContainerView;

import res.LayoutIds;

public abstract class VideoCallBinding extends ViewDataBinding {

    public final MarriageTypeBadge marriageBadge;

    /**
     * In VideoCallBindingImpl this field receives the view with the ROOT_LAYOUT id, while the
     * inflated root itself is passed in as topLayout.
     */
    public final ConstraintLayout rootLayout;

    public final VideoContainerView videoContainer;

    public final ImageView profileImage;

    public final ImageView micIcon;

    public final ImageView cameraIcon;

    public final ImageView endCallIcon;

    public final ImageView switchCameraIcon;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout controlsLayout;

    public final ConstraintLayout chatLayout;

    public final ConstraintLayout infoLayout;

    public final ImageView speakerIcon;

    public final ImageView flipIcon;

    public final ImageView muteIcon;

    public final ConstraintLayout overlayLayout;

    public final VideoContainerView remoteVideo;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView timerText;

    public final TextView subtitleText;

  /**
   * Arguments are stored strictly by position. Seven are ConstraintLayouts, eight are ImageViews
   * and four are TextViews, so a swapped pair compiles and binds the wrong views without any
   * error.
   */
  protected VideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarriageTypeBadge marriageBadge
        , ConstraintLayout rootLayout
        , VideoContainerView videoContainer
        , ImageView profileImage
        , ImageView micIcon
        , ImageView cameraIcon
        , ImageView endCallIcon
        , ImageView switchCameraIcon
        , ConstraintLayout topLayout
        , ConstraintLayout bottomLayout
        , ConstraintLayout controlsLayout
        , ConstraintLayout chatLayout
        , ConstraintLayout infoLayout
        , ImageView speakerIcon
        , ImageView flipIcon
        , ImageView muteIcon
        , ConstraintLayout overlayLayout
        , VideoContainerView remoteVideo
        , TextView nameText
        , TextView statusText
        , TextView timerText
        , TextView subtitleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marriageBadge = marriageBadge;
    this.rootLayout = rootLayout;
    this.videoContainer = videoContainer;
      this.profileImage = profileImage;
      this.micIcon = micIcon;
      this.cameraIcon = cameraIcon;
      this.endCallIcon = endCallIcon;
      this.switchCameraIcon = switchCameraIcon;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.controlsLayout = controlsLayout;
      this.chatLayout = chatLayout;
      this.infoLayout = infoLayout;
      this.speakerIcon = speakerIcon;
      this.flipIcon = flipIcon;
      this.muteIcon = muteIcon;
      this.overlayLayout = overlayLayout;
      this.remoteVideo = remoteVideo;
      this.nameText = nameText;
      this.statusText = statusText;
      this.timerText = timerText;
      this.subtitleText = subtitleText;
  }

  public static VideoCallBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VideoCallBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add the
    // root view to a container itself. The cast assumes the binding created for VIDEO_CALL is of
    // this type.
    return (VideoCallBinding) ViewDataBinding.inflateInternal(
        inflater,
        LayoutIds.VIDEO_CALL,
        null,
        false,
        bindingComponent
    );
  }
}

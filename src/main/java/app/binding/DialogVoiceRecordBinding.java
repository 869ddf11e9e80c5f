/*
 * Exposes the voice-recording dialog's controls: microphone, close, send, pause and resume
 * buttons, a sound visualizer, a status text, and the two ConstraintLayouts that group them.
 * Either inflate overload creates it from LayoutIds.dialogVoiceRecord. A concrete subclass
 * resolves each view and passes it to the protected constructor in a fixed parameter order that
 * differs from the field order. All fields are final, so a re-inflated layout needs a new binding
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.zaldebex.global.common_ui.SoundVisualizerView;

public abstract class DialogVoiceRecordBinding extends ViewDataBinding {

  // Widgets
  public final ImageView micButton;

  public final ImageView closeButton;

  public final ImageView sendButton;

  public final ImageView pauseButton;

  public final ImageView resumeButton;

  public final SoundVisualizerView visualizer;

  public final TextView statusText;

  // Views
  public final ConstraintLayout controlsLayout;

  public final ConstraintLayout waveformLayout;

  /**
   * A subclass must pass its views in exactly this order. Swapping two ImageView arguments still
   * compiles but wires the wrong buttons, for example pause and resume.
   */
  protected DialogVoiceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView micButton, ImageView closeButton, ConstraintLayout controlsLayout,
      ImageView sendButton, ImageView pauseButton, ImageView resumeButton,
      ConstraintLayout waveformLayout, SoundVisualizerView visualizer, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micButton = micButton;
    this.closeButton = closeButton;
    this.controlsLayout = controlsLayout;
    this.sendButton = sendButton;
    this.pauseButton = pauseButton;
    this.resumeButton = resumeButton;
    this.waveformLayout = waveformLayout;
    this.visualizer = visualizer;
    this.statusText = statusText;
  }

  public static DialogVoiceRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVoiceRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters; the caller must add the
    // returned root view itself.
    return ViewDataBinding.<DialogVoiceRecordBinding>inflateInternal(inflater, LayoutIds.dialogVoiceRecord, root, attachToRoot, component);
  }
}

/*
 * Abstract data-binding base for the camera layout that exposes its eight views as public final
 * fields, each set once by a subclass constructor. The static inflate methods build the layout
 * through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import res.LayoutIds;

public abstract class CameraFragmentBinding extends ViewDataBinding {
   public final ImageView logoImage;

   public final ImageView backgroundImage;

   public final ImageButton captureButton;

   public final PreviewView cameraPreview;

   public final ImageView flashImage;

   public final ImageView overlayImage;

   public final LottieAnimationView loadingAnimation;

   public final TextView titleText;

   protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
           ImageView logoImage, ImageView backgroundImage, ImageButton captureButton,
           PreviewView cameraPreview, ImageView flashImage, ImageView overlayImage,
           LottieAnimationView loadingAnimation, TextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.logoImage = logoImage;
      this.backgroundImage = backgroundImage;
      this.captureButton = captureButton;
      this.cameraPreview = cameraPreview;
      this.flashImage = flashImage;
      this.overlayImage = overlayImage;
      this.loadingAnimation = loadingAnimation;
      this.titleText = titleText;
   }

   public static CameraFragmentBinding inflate(LayoutInflater inflater) {
      // Uses the app-wide default DataBindingComponent from DataBindingUtil.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static CameraFragmentBinding inflate(LayoutInflater inflater,
           Object component) {
      // Passes a null parent and false for attachToParent, so the inflated root is not added to
      // any view group and the caller must attach it.
      return (CameraFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutId, null, false, component);
   }
}

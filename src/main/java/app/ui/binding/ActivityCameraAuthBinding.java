/*
 * Data-binding class for a camera authentication layout that has no binding variables. The public
 * constructor lets ViewDataBinding.mapBindings fill a nine-slot array, and the private one casts
 * each slot into the superclass view fields and keeps slot 0 as the root. A single dirty flag is
 * set by invalidateAll and cleared by executeBindings, which binds nothing else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import res.ViewIds;

public class ActivityCameraAuthBinding extends CameraFragmentBinding {
   /**
    * Maps each child view id to its slot in the bindings array; slot 0 is reserved for the root
    * layout.
    */
   private static final SparseIntArray viewIdMap = new SparseIntArray();

   private final ConstraintLayout rootLayout;

   private long dirtyFlags = -1L;

   private static final IncludedLayouts includedLayouts = null;

   static {
      viewIdMap.put(ViewIds.cameraPreview, 1);
      viewIdMap.put(ViewIds.overlayImage, 2);
      viewIdMap.put(ViewIds.flashImage, 3);
      viewIdMap.put(ViewIds.backgroundImage, 4);
      viewIdMap.put(ViewIds.logoImage, 5);
      viewIdMap.put(ViewIds.loadingAnimation, 6);
      viewIdMap.put(ViewIds.captureButton, 7);
      viewIdMap.put(ViewIds.titleText, 8);
   }

   public ActivityCameraAuthBinding(DataBindingComponent bindingComponent, View root) {
      // Nine slots: index 0 for the root plus the eight ids mapped above.
      this(bindingComponent, root,
         (ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap)));
   }

   private ActivityCameraAuthBinding(DataBindingComponent bindingComponent, View root,
           Object[] bindings) {
      // The 0 is the local field count. Slot order must match the superclass parameters, e.g. slot
      // 5 is logoImage and goes first, so a wrong index would cast the wrong view.
      super(bindingComponent, root, 0
            ,(ImageView) bindings[5]
            ,(ImageView) bindings[4]
            ,(ImageButton) bindings[7]
            ,(PreviewView) bindings[1]
            ,(ImageView) bindings[3]
            ,(ImageView) bindings[2]
            ,(LottieAnimationView) bindings[6]
            ,(TextView) bindings[8]
            );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
              // Bit 0x1 marks everything dirty; hasPendingBindings stays true until
              // executeBindings resets the flags to 0.
              dirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as accepted even though nothing is stored.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0;
      }
   }
}

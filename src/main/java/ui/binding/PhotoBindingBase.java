/*
 * Holds the single PhotoView of a photo screen as a final public field. The subclass supplies it
 * through the constructor, after ViewDataBinding has taken the root and local field count.
 */
package ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Data-binding base of PhotoViewBindingImpl: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class PhotoBindingBase extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  protected PhotoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }
}

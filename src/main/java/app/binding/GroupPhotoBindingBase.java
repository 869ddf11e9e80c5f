/*
 * Holds the four views a GroupPhotoBinding implementation passes up, one final field each, set
 * once in the constructor and never replaced.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.zaldebex.global.common_ui.GroupPhotoView;

/**
 * Data-binding base of GroupPhotoBinding: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class GroupPhotoBindingBase extends ViewDataBinding {
  @NonNull
  public final GroupPhotoView photoView;

  @NonNull
  public final MsgTimeBinding profile;

  @NonNull
  public final IncludedMsgTimeBinding msgTime;

  @NonNull
  public final ConstraintLayout container;

  protected GroupPhotoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      GroupPhotoView photoView,
      MsgTimeBinding profile,
      IncludedMsgTimeBinding msgTime,
      ConstraintLayout container) {
    // ViewDataBinding keeps the component, root and local field count. The views are stored as
    // given, and @NonNull is not enforced here, so a null argument stays null.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.profile = profile;
    this.msgTime = msgTime;
    this.container = container;
  }
}

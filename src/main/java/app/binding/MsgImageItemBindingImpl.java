/*
 * Takes MsgImageItemBinding's views by id from the video row's root and binds the included time
 * row. It keeps no state afterwards: invalidateAll, executeBindings and the pending check do
 * nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.zaldebex.global.R;

/**
 * Binding for item_msg_video_me (my video row); its module's mapper makes it for the tag
 * "layout/item_msg_video_me_0". It hands the layout's views and the included time row's binding to MsgImageItemBinding
 * and binds no expression of its own; the adapter's VideoMeViewHolder sets the views itself.
 */
public class MsgImageItemBindingImpl extends MsgImageItemBinding {

  public MsgImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each view's class is inferred from the parameter it fills, so a wrong class throws
    // ClassCastException here and a missing id passes null. DataBindingUtil.bind reuses any
    // binding already on the time row.
    super(bindingComponent, root, 0, root.findViewById(R.id.closeButton), root.findViewById(R.id.iconView),
        root.findViewById(R.id.badgeView), DataBindingUtil.bind(root.findViewById(R.id.timeBinding)), (ConstraintLayout) root,
        root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText));
    // Clearing the layout tag and then calling setRootTag ties root to this binding for
    // DataBindingUtil.getBinding.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

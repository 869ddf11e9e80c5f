/*
 * Declares the binding for a log row with an avatar image, container, divider and age, nickname
 * and time text views. The row is driven by one VideoChatLogItemData.LogItem variable that
 * subclasses hold in mItem and set through setItem. The static inflate methods create the binding
 * for LayoutIds.resourceId12.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_model.history.VideoChatLogItemData;

import app.history.LayoutIds;

public abstract class ItemVideoChatLogBinding extends ViewDataBinding {
    protected VideoChatLogItemData.LogItem mItem;
    public final ImageView avatarView;
    public final ConstraintLayout container;
    public final View divider;
    public final TextView ageView;
    public final TextView nickView;
    public final TextView timeView;

    protected ItemVideoChatLogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, ConstraintLayout container, View divider, TextView ageView, TextView nickView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.container = container;
        this.divider = divider;
        this.ageView = ageView;
        this.nickView = nickView;
        this.timeView = timeView;
    }
    public abstract void setItem(VideoChatLogItemData.LogItem item);

    public static ItemVideoChatLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemVideoChatLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires the binding created for LayoutIds.resourceId12 to extend
        // ItemVideoChatLogBinding.
        return (ItemVideoChatLogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.resourceId12, root, attachToRoot, bindingComponent);
    }
}

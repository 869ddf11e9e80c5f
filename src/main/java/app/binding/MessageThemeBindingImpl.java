/*
 * Resolves message_theme_layout's views for MessageThemeBinding: nine views by id, the root as a
 * ConstraintLayout, one container by tag, and the binding of the layout included in that
 * container. After construction nothing is bound. setThemeData, executeBindings and invalidateAll
 * have empty bodies and hasPendingBindings is always false, so the adapter writes the views
 * itself.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of message_theme_layout: the feature_message mapper makes it for the tag
 * "layout/message_theme_layout_0". It hands the layout's views (by id, by tag, and the included layouts' bindings) to
 * MessageThemeBinding and binds no expression of its own; the adapter sets the views itself.
 */
public class MessageThemeBindingImpl extends MessageThemeBinding {
    public MessageThemeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The binding_1 container is found twice, once for its field and once for included, and a
        // missing tag makes included throw NullPointerException. Views missing by id come back
        // null. The root cast throws ClassCastException when the layout's root is not a
        // ConstraintLayout.
        super(bindingComponent, root, 0, own(root, R.id.themeButton),
                (androidx.constraintlayout.widget.ConstraintLayout) own(root, "binding_1"),
                own(root, R.id.themeClearLayout), own(root, R.id.themeContent), own(root, R.id.themeBottomBar),
                own(root, R.id.themeAvatar), included(own(root, "binding_1")),
                (androidx.constraintlayout.widget.ConstraintLayout) root, own(root, R.id.themeTitleText),
                own(root, R.id.themeNameText), own(root, R.id.themeAgeText));
        setRootTag(root);
    }

    @Override
    public void setThemeData(@Nullable com.zaldebex.global.common_model.message.MessageThemeData themeData) {
    }

    /** The view with [id] among [root]'s own children first (an included layout may reuse the id), else anywhere. */
    @SuppressWarnings("unchecked")
    static <T extends View> T own(View root, int id) {
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Example: suppose themeAvatar is child 2 and also sits inside the include at child 1.
            // The loop returns child 2, where findViewById alone could return the nested one.
            if (group.getChildAt(i).getId() == id) return (T) group.getChildAt(i);
        }
        return (T) root.findViewById(id);
    }

    /** The view tagged [tag] among [root]'s own children (an included layout reuses the tags). */
    @SuppressWarnings("unchecked")
    static <T extends View> T own(View root, String tag) {
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (tag.equals(group.getChildAt(i).getTag())) return (T) group.getChildAt(i);
        }
        // No match among the direct children gives null, which the caller's cast accepts.
        return null;
    }

    /** The binding of the layout included as the first child of [parent]. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T included(View parent) {
        // A parent that is not a ViewGroup throws ClassCastException. Otherwise
        // DataBindingUtil.bind returns any binding already on the child, or builds one.
        return (T) DataBindingUtil.bind(((ViewGroup) parent).getChildAt(0));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}

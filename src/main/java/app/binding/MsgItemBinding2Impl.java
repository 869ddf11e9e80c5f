/*
 * Resolves msg_item's views for MsgItemBinding2. The badge, images, sections, overlay and
 * animation are found by id, two image views and two text views by tag, and the included location
 * flag by its layout tag. Nothing binds after construction: setMsgPtrData, executeBindings and
 * invalidateAll are empty and there are never pending bindings, so the adapter fills the views.
 * The helpers favour the root's direct children where an included layout repeats an id or tag.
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
 * Binding of msg_item: the feature_message mapper makes it for the tag
 * "layout/msg_item_0". It hands the layout's views (by id, by tag, and the included layouts' bindings) to
 * MsgItemBinding2 and binds no expression of its own; the adapter sets the views itself.
 */
public class MsgItemBinding2Impl extends MsgItemBinding2 {
    public MsgItemBinding2Impl(DataBindingComponent bindingComponent, View root) {
        // Tag lookups that miss give null, which the casts accept, so those fields stay null.
        // findViewWithTag searches the whole tree, root included, to reach the include's root by
        // its layout tag.
        super(bindingComponent, root, 0, own(root, R.id.memberNumberBadge),
                (android.widget.ImageView) own(root, "binding_1"), (android.widget.ImageView) own(root, "binding_2"),
                own(root, R.id.memberFirstImage), DataBindingUtil.bind(root.findViewWithTag("layout/include_info_location_flag_0")),
                own(root, R.id.memberSecondImage), own(root, R.id.memberThirdImage),
                own(root, R.id.memberFirstSection), own(root, R.id.memberSecondSection), own(root, R.id.memberThirdSection),
                own(root, R.id.memberFourthSection), own(root, R.id.memberFifthSection), own(root, R.id.memberOverlayView),
                own(root, R.id.memberLottieAnimation), (android.widget.TextView) own(root, "binding_3"),
                (android.widget.TextView) own(root, "binding_4"));
        setRootTag(root);
    }

    @Override
    public void setMsgPtrData(com.zaldebex.global.common_model.message.MsgPtrData msgPtrData) {
    }

    /** The view with [id] among [root]'s own children first (an included layout may reuse the id), else anywhere. */
    @SuppressWarnings("unchecked")
    static <T extends View> T own(View root, int id) {
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Direct children win over same-id views nested in includes. Only then is the whole
            // tree searched, giving null if the id is nowhere.
            if (group.getChildAt(i).getId() == id) return (T) group.getChildAt(i);
        }
        return (T) root.findViewById(id);
    }

    /** The view tagged [tag] among [root]'s own children (an included layout reuses the tags). */
    @SuppressWarnings("unchecked")
    static <T extends View> T own(View root, String tag) {
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only direct children can match, and untagged children never do. No match returns
            // null.
            if (tag.equals(group.getChildAt(i).getTag())) return (T) group.getChildAt(i);
        }
        return null;
    }

    /** The binding of the layout included as the first child of [parent]. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T included(View parent) {
        // A null parent throws NullPointerException. DataBindingUtil.bind returns an existing
        // binding on the first child or creates one.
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

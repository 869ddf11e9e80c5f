/*
 * Gives CardBadgeBinding the layout's views, found once at construction, and then stays inert. No
 * variable is accepted, no field change is handled, and nothing is ever pending or re-run, so
 * callers set the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zaldebex.global.R;
import com.zaldebex.global.common_ui.NumberBadge;

/**
 * Binding of card_badge (an up-list card): the common_ui mapper makes it for the tag
 * "layout/card_badge_0". It hands the layout's views to CardBadgeBinding and binds no expression of its own.
 */
public class CardBadgeBindingImpl extends CardBadgeBinding {
    public CardBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // These lookups finish before super stores the views. findViewById searches the whole tree
        // from root, so a missing id passes null, while a view of another class under that id
        // throws ClassCastException here.
        super(bindingComponent, root, 0, root.findViewById(R.id.profileCardOverlay),
                (CardView) root.findViewById(R.id.profileCard), (ConstraintLayout) root.findViewById(R.id.profileCardContent),
                (ImageView) root.findViewById(R.id.profileCardImage), (ImageView) root.findViewWithTag("binding_1"),
                (NumberBadge) root.findViewById(R.id.profileCardBadge));
        // The tags are cleared once the views are handed over, so later tag lookups no longer
        // match them. setRootTag then stores this binding on root, which is where
        // DataBindingUtil.getBinding finds it.
        iconImage.setTag(null);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

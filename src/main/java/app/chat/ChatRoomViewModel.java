/*
 * Holds the four header views, which are found by id in the root when the binding is built. It
 * also holds the title, icon and showIcon values that its setters store, for a subclass such as
 * CommonHeaderBindingImpl to bind.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/** An included header's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class ChatRoomViewModel extends ViewDataBinding {
    /** The header's buttons, found in its root. */
    public final ImageView btnBack;
    public final ImageView btnHome;
    /** The service guideline's button and its unread notice (the message box's header). */
    public final ImageView btnGuideline;
    public final View noticeGuideline;
    /**
     * findViewById returns null for an id that the inflated layout lacks, so a header without the
     * guideline button leaves btnGuideline and noticeGuideline null.
     */
    protected ChatRoomViewModel(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        btnBack = _root.findViewById(com.zaldebex.global.R.id.btnBack);
        btnHome = _root.findViewById(com.zaldebex.global.R.id.btnHome);
        btnGuideline = _root.findViewById(com.zaldebex.global.R.id.btnGuideline);
        noticeGuideline = _root.findViewById(com.zaldebex.global.R.id.noticeGuideline);
    }

    /** The header's bound variables, which the including screen's binding sets. */
    protected String title;
    protected android.graphics.drawable.Drawable icon;
    protected boolean showIcon;

    /**
     * The setters only assign the field and request no rebind, so a value set here reaches a view
     * only through a subclass that reads the field.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(android.graphics.drawable.Drawable icon) {
        this.icon = icon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}

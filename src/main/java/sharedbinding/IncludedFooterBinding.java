/*
 * Holds the footer's root and two count views, found once in the constructor, plus two sizes that
 * the including binding passes in through the setters.
 */
package sharedbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** An included layout's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    /** The message counts this footer shows (sent, received), found in its root, which is the container. */
    public final View container;
    public final TextView sendCount;
    public final TextView recvCount;

    protected IncludedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container is the root view itself, not a child looked up by id.
        container = _root;
        sendCount = _root.findViewById(com.zaldebex.global.R.id.sendCount);
        recvCount = _root.findViewById(com.zaldebex.global.R.id.recvCount);
    }

    /** include_msg_cnt's variables, set by the including binding (MainProfileBinding): the count's text and icon sizes. */
    protected float mTextSize;
    protected float mIconSize;

    /**
     * Only stores the value, which is 0f until set: no rebind is requested and
     * IncludedFooterBindingImpl's executeBindings does not read it, so setting it alone changes
     * nothing on screen.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setIconSize(float iconSize) {
        mIconSize = iconSize;
    }
}

/*
 * Holds the logo header's two image views, found by id in the root when the binding is built;
 * LogoHeaderBindingImpl supplies the binding hooks.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/** An included header's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class LogoHeaderBinding extends ViewDataBinding {
    /** The header's buttons, found in its root. */
    public final ImageView btnLogo;
    /** The message box's service guideline button. */
    public final ImageView btnFirst;
    /**
     * An id missing from the inflated layout leaves the matching final field null.
     */
    protected LogoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        btnLogo = _root.findViewById(com.zaldebex.global.R.id.btnLogo);
        btnFirst = _root.findViewById(com.zaldebex.global.R.id.btnFirst);
    }
}

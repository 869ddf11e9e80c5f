/*
 * Holds nine views of a card layout: cover and icon images, title, subtitle and caption text, and
 * four constraint-layout sections. A subclass passes them in constructor order. No inflate helper
 * is declared here, so the concrete binding is built from an already inflated root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding extends ViewDataBinding {
    public final ConstraintLayout body;
    public final TextView caption;
    public final ConstraintLayout content;
    public final ImageView cover;
    public final ConstraintLayout footer;
    public final ConstraintLayout header;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Stores each argument under the field of the same name. A subclass must pass views in exactly
     * this parameter order, since several share a type and a swap would not be caught by the
     * compiler.
     */
    protected DetailCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView cover, TextView subtitle, ConstraintLayout header, ConstraintLayout body, ConstraintLayout footer, ConstraintLayout content, ImageView icon, TextView title, TextView caption) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.subtitle = subtitle;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.content = content;
        this.icon = icon;
        this.title = title;
        this.caption = caption;
    }
}

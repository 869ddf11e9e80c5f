/*
 * Holds twelve views of a settings panel: one button, one image, three text views and seven
 * ConstraintLayout sections. It also inflates the layout through data binding. A subclass supplies
 * the views in constructor order and this class only stores them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import o7.LayoutIds;

public abstract class SettingsPanelBinding extends ViewDataBinding {
    public final Button button;
    public final ConstraintLayout bottom;
    public final ConstraintLayout extra;
    public final ConstraintLayout footer;
    public final ImageView image;
    public final ConstraintLayout left;
    public final TextView title;
    public final ConstraintLayout top;
    public final ConstraintLayout middle;
    public final TextView label;
    public final ConstraintLayout right;
    public final TextView subtitle;

    /**
     * Parameter order is button, seven sections (top, middle, bottom, left, right, extra, footer),
     * image, then title, subtitle, label. Same-typed neighbours make ordering mistakes silent.
     */
    protected SettingsPanelBinding(Object bindingComponent, View root, int localFieldCount, Button button, ConstraintLayout top, ConstraintLayout middle, ConstraintLayout bottom, ConstraintLayout left, ConstraintLayout right, ConstraintLayout extra, ConstraintLayout footer, ImageView image, TextView title, TextView subtitle, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.top = top;
        this.middle = middle;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.extra = extra;
        this.footer = footer;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
    }

    public static SettingsPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, leaving placement to the caller. The short overload
     * passes the default binding component.
     */
    public static SettingsPanelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.settingsPanel, null, false, bindingComponent);
    }
}

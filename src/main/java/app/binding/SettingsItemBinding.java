/*
 * Abstract base for a settings row binding: it exposes eleven views of the layout as public final
 * fields and holds two Boolean variables, pushEnabled and soundEnabled, that drive them. A
 * subclass constructor passes the mapped views in. The abstract setters are where a subclass
 * stores each variable and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsItemBinding extends ViewDataBinding {

    /**
     * The parameter is a nullable Boolean; a null value is stored as given and left to the
     * subclass to interpret.
     */
    public abstract void setPushEnabled(Boolean pushEnabled);

    public abstract void setSoundEnabled(Boolean soundEnabled);

    protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout pushRow, ConstraintLayout soundRow, ConstraintLayout noticeRow, ConstraintLayout descriptionRow, ConstraintLayout extraRow, LinearLayout optionsLayout, ConstraintLayout footerLayout, SwitchCompat pushSwitch, TextView statusText, TextView detailText, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pushRow = pushRow;
        this.soundRow = soundRow;
        this.noticeRow = noticeRow;
        this.descriptionRow = descriptionRow;
        this.extraRow = extraRow;
        this.optionsLayout = optionsLayout;
        this.footerLayout = footerLayout;
        this.pushSwitch = pushSwitch;
        this.statusText = statusText;
        this.detailText = detailText;
        this.separator = separator;
    }

    public final ConstraintLayout pushRow;

    public final ConstraintLayout soundRow;

    public final ConstraintLayout noticeRow;

    public final ConstraintLayout descriptionRow;

    public final ConstraintLayout extraRow;

    public final LinearLayout optionsLayout;

    public final ConstraintLayout footerLayout;

    public final SwitchCompat pushSwitch;

    public final TextView statusText;

    public final TextView detailText;

    public final View separator;

    /**
     * Written by the setters and read back when bindings execute; protected so the subclass can
     * access them directly.
     */
    protected Boolean pushEnabled;

    protected Boolean soundEnabled;

}

package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldebex.global.common_ui.ProfileDotIndicator;

/**
 * Abstract holder for the dialog_guideline layout: a paged view with its dot indicator and two
 * buttons.
 */
public abstract class ApiEvents extends ViewDataBinding {
    public final Button confirmButton;
    public final Button cancelButton;
    public final ProfileDotIndicator dotIndicator;
    public final ViewPager2 viewPager;

    protected ApiEvents(Object _bindingComponent, View _root, int _localFieldCount,
                        Button confirmButton, Button cancelButton, ProfileDotIndicator dotIndicator,
                        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.dotIndicator = dotIndicator;
        this.viewPager = viewPager;
    }
}

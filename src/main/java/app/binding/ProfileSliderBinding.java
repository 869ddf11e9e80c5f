/*
 * Exposes the views of a profile slider layout, two buttons, a dot indicator and a ViewPager2,
 * with no bound variables. The inflate overloads create it through ViewDataBinding.inflateInternal
 * with the profile slider layout id, using the default component unless one is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.LayoutIds;

import com.zaldebex.global.common_ui.ProfileDotIndicator;

public abstract class ProfileSliderBinding extends ViewDataBinding {
    @NonNull
    public final Button currentItemButton;
    @NonNull
    public final Button historyButton;
    @NonNull
    public final ProfileDotIndicator indicator;
    @NonNull
    public final ViewPager2 pagerView;

    protected ProfileSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button currentItemButton, Button historyButton, ProfileDotIndicator indicator,
            ViewPager2 pagerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentItemButton = currentItemButton;
        this.historyButton = historyButton;
        this.indicator = indicator;
        this.pagerView = pagerView;
    }

    @NonNull
    public static ProfileSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed and nothing is attached, so the caller places getRoot() itself, and
        // the root gets no layout parameters from a parent.
        return ((ProfileSliderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.profileSlider, null, false, component));
    }
}

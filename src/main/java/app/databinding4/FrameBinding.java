/*
 * Base binding for the frame layout resource, exposing its FrameLayout as container and offering
 * static inflation. Both inflate paths end in inflateInternal with LayoutResources.frame. The
 * plain path supplies DataBindingUtil's default component, and the result is cast to FrameBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutResources;

@SuppressWarnings("unused")
public abstract class FrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected FrameBinding(Object dc, View v, int i, FrameLayout fl) {
        super(dc, v, i);
        this.container = fl;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Throws ClassCastException if the binding created for this layout is not a FrameBinding.
        return (FrameBinding) inflateInternal(inflater, LayoutResources.frame, parent, attachToParent, component);
    }
}

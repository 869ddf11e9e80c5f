/*
 * Declares two ImageView references, backImage and frontImage, for the dual_image layout and
 * inflates that layout through ViewDataBinding.inflateInternal. The three-argument form fills in
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.LayoutIds;

public abstract class DualImageBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final ImageView frontImage;

    /**
     * Both references are final, so a subclass must supply them from its slot array in this
     * back-then-front order.
     */
    protected DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView frontImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.frontImage = frontImage;
    }

    public static DualImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DualImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DualImageBinding>inflateInternal(inflater, LayoutIds.dual_image, root, attachToRoot, component);
    }
}

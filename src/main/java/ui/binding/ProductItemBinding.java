/*
 * Base binding that a product-row layout fills: a subclass passes the contents box, price and name
 * views to the constructor, which keeps them as public fields. The static inflate methods inflate
 * the product item layout through ViewDataBinding.inflateInternal and return the result as this
 * type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import o7.LayoutIds;

/**
 * Abstract base for a product row: its contents box, the product's name and its price.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
    public final LinearLayout containerContents;
    public final TextView price;
    public final TextView txtProductName;

    protected ProductItemBinding(Object bindingComponent, View rootView, int localFieldCount, LinearLayout containerContents, TextView price, TextView txtProductName) {
        super(bindingComponent, rootView, localFieldCount);
        this.containerContents = containerContents;
        this.price = price;
        this.txtProductName = txtProductName;
    }

    /**
     * Uses the app-wide default binding component that DataBindingUtil holds.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated row is added to root or only takes its layout
     * parameters from it.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.productItem, root, attachToRoot, bindingComponent);
    }
}

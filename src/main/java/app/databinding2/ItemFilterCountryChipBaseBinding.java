/*
 * Declares the icon, nation badge and label of a country chip item, with the same fields as the
 * country row binding but inflated from the itemFilterCountryChip layout. The static inflate
 * methods go through ViewDataBinding.inflateInternal and return the concrete subclass that
 * resolves these views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.NationBadge;

import resources.LayoutIds;

public abstract class ItemFilterCountryChipBaseBinding extends ViewDataBinding {
  public final ImageView icon;

  public final NationBadge nationBadge;

  public final TextView label;

  /**
   * Stores each view reference unchanged in a final field; no null checks are made.
   */
  protected ItemFilterCountryChipBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, NationBadge nationBadge, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nationBadge = nationBadge;
    this.label = label;
  }

  public static ItemFilterCountryChipBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the default component registered with DataBindingUtil to the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFilterCountryChipBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The root is attached to the parent only when attachToParent is true.
    return ViewDataBinding.<ItemFilterCountryChipBaseBinding>inflateInternal(inflater, LayoutIds.itemFilterCountryChip, parent, attachToParent, component);
  }
}

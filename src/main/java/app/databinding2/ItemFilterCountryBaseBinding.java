/*
 * Declares the three public views of a country filter row: an icon, a nation badge and a text
 * label. The static inflate methods inflate the itemFilterCountry layout through
 * ViewDataBinding.inflateInternal and return the concrete binding, such as
 * ItemFilterCountryBinding, that fills these fields.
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

public abstract class ItemFilterCountryBaseBinding extends ViewDataBinding {
  public final ImageView icon;

  public final NationBadge nationBadge;

  public final TextView label;

  /**
   * Stores the given views as they are; the root layout itself is held by the subclass, not here.
   */
  protected ItemFilterCountryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, NationBadge nationBadge, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nationBadge = nationBadge;
    this.label = label;
  }

  public static ItemFilterCountryBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFilterCountryBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The root joins the parent only when attachToParent is true; otherwise the parent only
    // supplies layout parameters.
    return ViewDataBinding.<ItemFilterCountryBaseBinding>inflateInternal(inflater, LayoutIds.itemFilterCountry, parent, attachToParent, component);
  }
}

/*
 * Abstract base of an included layout's binding; it adds no views or variables of its own, so
 * every binding behaviour comes from its subclass.
 */
package sharedbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** An included layout's binding in profile_detail (ProfileDetailBinding holds it). */
public abstract class CounterItem extends ViewDataBinding {
    protected CounterItem(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

/*
 * Base binding that adds nothing and only forwards the component, the root and the observed-field
 * count.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"netbeans", "unused"})
public abstract class EmptyBinding extends ViewDataBinding {

    protected EmptyBinding(Object dc, View v, int i) {
        super(dc, v, i);
    }
}

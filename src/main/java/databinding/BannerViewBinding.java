/*
 * View lookup for the banner layout: its two text views are found once by id when the binding is
 * built. Nothing is observed, so the data-binding overrides are empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of view_banner: the title and content texts that BannerView fills. The layout binds no
 * variables.
 */
public class BannerViewBinding extends ViewDataBinding {
    public final TextView textTitle;
    public final TextView textContent;

    public BannerViewBinding(View root) {
        // No binding component and zero observed fields.
        super(null, root, 0);
        this.textTitle = root.findViewById(R.id.textTitle);
        this.textContent = root.findViewById(R.id.textContent);
    }

    public static BannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the view is added by hand below when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.view_banner, parent, false);
        if (attachToParent) parent.addView(view);
        return new BannerViewBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings has nothing to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

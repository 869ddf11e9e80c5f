/*
 * Looks up the head-up row, its thumbnail and its two texts once by id when built. Nothing is
 * observed, so the binding overrides are empty and the binding is never pending.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of view_head_up: the clickable row, the thumbnail and the title and content texts that
 * HeadUpView fills. The layout binds no variables.
 */
public class HeadUpViewBinding extends ViewDataBinding {
    public final View layoutHeadUp;
    public final ImageView imgHeadUpThumbnail;
    public final TextView textTitle;
    public final TextView textContent;

    protected HeadUpViewBinding(View root) {
        super(null, root, 0);
        // Typed as a plain View, so only View methods such as click listeners are available
        // without a cast.
        this.layoutHeadUp = root.findViewById(R.id.layoutHeadUp);
        this.imgHeadUpThumbnail = root.findViewById(R.id.imgHeadUpThumbnail);
        this.textTitle = root.findViewById(R.id.textTitle);
        this.textContent = root.findViewById(R.id.textContent);
    }

    public static HeadUpViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; the view joins it just when attachToParent is true.
        View view = inflater.inflate(R.layout.view_head_up, parent, false);
        if (attachToParent) parent.addView(view);
        return new HeadUpViewBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings does nothing.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables, so every setVariable call is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

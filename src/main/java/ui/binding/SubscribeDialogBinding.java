/*
 * Looks up the subscribe sheet's five views by id once, in the constructor, and keeps them as
 * final public fields for the fragment to fill in. inflate builds the layout with no parent and no
 * binding component. All ViewDataBinding hooks are empty or return false, so this binding never
 * schedules or runs any binding of its own.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of fragment_subscirbe_induce_bottom_dialog, the subscribe sheet SubscribeDialogFragment
 * fills: its container, image, title, content and confirm button.
 */
public class SubscribeDialogBinding extends ViewDataBinding {
    public final View containerDialog;
    public final ImageView imgSubscribe;
    public final TextView txtTitle;
    public final TextView txtContent;
    public final Button btnConfirm;

    protected SubscribeDialogBinding(View root) {
        super(null, root, 0);
        // containerDialog is kept as a plain View, so a caller that needs its layout type must
        // cast it.
        containerDialog = root.findViewById(R.id.containerDialog);
        imgSubscribe = root.findViewById(R.id.imgSubscribe);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtContent = root.findViewById(R.id.txtContent);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    public static SubscribeDialogBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new view tree; the root is not attached to any parent.
        return new SubscribeDialogBinding(inflater.inflate(R.layout.fragment_subscirbe_induce_bottom_dialog, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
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

/*
 * View holder for a dialog layout. inflate builds the tree with no parent, the constructor finds
 * four views by id, and the binding hooks do nothing, so callers set the views directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.R;

/**
 * Binding of continue_dialog: the bought item's image and count, the continue button and the
 * text that closes without a result. The layout binds no variables.
 */
public class ContinueDialogBinding extends ViewDataBinding {
    public final ImageView imgAmber;
    public final TextView txtCount;
    public final Button btnContinue;
    public final TextView txtDesc2;

    protected ContinueDialogBinding(View root) {
        // There is no binding component and no observed field, and setRootTag is never called, so
        // the root is not tagged with this binding.
        super(null, root, 0);
        this.imgAmber = root.findViewById(R.id.imgAmber);
        this.txtCount = root.findViewById(R.id.txtCount);
        this.btnContinue = root.findViewById(R.id.btnContinue);
        this.txtDesc2 = root.findViewById(R.id.txtDesc2);
    }

    public static ContinueDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root element's layout_ attributes, and
        // the view is returned unattached.
        return new ContinueDialogBinding(inflater.inflate(R.layout.continue_dialog, null, false));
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
        // Returns false for every id, since the layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

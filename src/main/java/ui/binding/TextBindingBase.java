/*
 * Gives the social link dialog's back image and its two login rows as final public fields, each
 * found by id once in the constructor. inflate builds the layout detached from any parent. The
 * binding hooks are empty, report no pending bindings and refuse every variable, so the class
 * serves only as a holder of views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of fragment_social_link_account_dialog (SocialLinkFragment): the back image and the
 * Google and Apple rows that start a social login.
 */
public class TextBindingBase extends ViewDataBinding {
    public final ImageView btnBack;
    public final LinearLayout googleContainer;
    public final LinearLayout appleContainer;

    protected TextBindingBase(View root) {
        super(null, root, 0);
        btnBack = root.findViewById(R.id.btnBack);
        googleContainer = root.findViewById(R.id.googleContainer);
        appleContainer = root.findViewById(R.id.appleContainer);
    }

    /**
     * Each call inflates a new view tree and builds a new binding for it.
     */
    public static TextBindingBase inflate(LayoutInflater inflater) {
        return new TextBindingBase(inflater.inflate(R.layout.fragment_social_link_account_dialog, null, false));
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

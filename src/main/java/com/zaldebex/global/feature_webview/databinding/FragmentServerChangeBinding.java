/*
 * Data binding for the server-change fragment's layout. It holds the one button, looked up by id
 * once at construction, and every binding hook is empty because the layout declares no variables
 * or observable fields.
 */
package com.zaldebex.global.feature_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of fragment_server_change: the button ServerChangeFragment opens the server picker from.
 * The layout binds no variables.
 */
public class FragmentServerChangeBinding extends ViewDataBinding {
    public final Button btnServerChange;

    protected FragmentServerChangeBinding(View root) {
        // A null component and 0 observable fields, since there is nothing to observe.
        super(null, root, 0);
        // findViewById gives null if the inflated layout has no view with this id.
        this.btnServerChange = root.findViewById(R.id.btnServerChange);
    }

    public static FragmentServerChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but never attaching lets the parent supply layout params; when
        // attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.fragment_server_change, parent, false);
        if (attachToParent) parent.addView(view);
        return new FragmentServerChangeBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables there is never anything pending.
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

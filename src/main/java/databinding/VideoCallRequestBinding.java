/*
 * Wraps the request screen's root view with the app's default binding component; nothing is bound
 * or observed, so the update methods are empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/** Binding of video_call_request: the request screen's empty root, under its dialogs. No variables. */
public class VideoCallRequestBinding extends ViewDataBinding {

    public VideoCallRequestBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Tags the root with this binding, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
    }

    @NonNull
    public static VideoCallRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is unattached and gets no layout params until it is placed.
        return new VideoCallRequestBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.video_call_request, null, false));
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

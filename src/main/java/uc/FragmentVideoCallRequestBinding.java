/*
 * A plain view holder built on data binding: the constructor finds the seven views by id and tags
 * the root. Every binding hook is empty, so nothing is ever scheduled or rebound, and callers set
 * the views directly.
 */
package uc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;
import com.zaldebex.global.common_ui.NationBadge;

/**
 * Binding of fragment_video_call_request: the caller's photo, flag, nickname, age and location, and
 * the accept and deny buttons. The layout has no variables.
 */
public class FragmentVideoCallRequestBinding extends ViewDataBinding {
    @NonNull public final ImageView imgThumbnail;
    @NonNull public final NationBadge countryFlag;
    @NonNull public final TextView txtNickname;
    @NonNull public final TextView txtAge;
    @NonNull public final TextView txtLocation;
    @NonNull public final Button btnAccept;
    @NonNull public final Button btnDeny;

    /**
     * The binding component goes straight to the base class; with zero local fields nothing is
     * observed, so no observable change ever reaches onFieldChange.
     */
    public FragmentVideoCallRequestBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup searches the whole inflated tree depth-first and takes the first match, so
        // each id should appear once in the layout.
        imgThumbnail = root.findViewById(R.id.imgThumbnail);
        countryFlag = root.findViewById(R.id.countryFlag);
        txtNickname = root.findViewById(R.id.txtNickname);
        txtAge = root.findViewById(R.id.txtAge);
        txtLocation = root.findViewById(R.id.txtLocation);
        btnAccept = root.findViewById(R.id.btnAccept);
        btnDeny = root.findViewById(R.id.btnDeny);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentVideoCallRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component set on DataBindingUtil, which is null if none was
        // set.
        return new FragmentVideoCallRequestBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.fragment_video_call_request, root, attachToRoot));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, and invalidateAll requests no rebind, so executePendingBindings finds
        // nothing to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller that this layout uses no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

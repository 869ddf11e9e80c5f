/*
 * Plain view holder for the hidden-account dialog. The constructor looks up each view by id once,
 * the nested holder does the same inside the location view, and the binding hooks are empty.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;
import com.zaldebex.global.common_ui.NationBadge;

/**
 * Binding of fragment_hide_account_dialog (HideAccountDialog), its views named as the dialog reads
 * them: c restores the account, d opens the inquiry page, f the account page, e is the content
 * (hidden while the confirm popup is open), i the photo, q the nickname, m the age, o the hidden
 * period and j the location row (d its flag, e its text).
 */
public class HideAccountBinding extends ViewDataBinding {
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final ImageView i;
    public final LocationRow j;
    public final TextView m;
    public final TextView o;
    public final TextView q;

    /** The included location row: the country's flag and the place's name. */
    public static final class LocationRow {
        public final NationBadge d;
        public final TextView e;

        /**
         * Looks up both views inside the given view only. A null root, such as when
         * hideAccountLocation is missing from the layout, throws NullPointerException here.
         */
        LocationRow(View root) {
            d = root.findViewById(R.id.hideAccountFlag);
            e = root.findViewById(R.id.hideAccountLocationText);
        }
    }

    protected HideAccountBinding(View root) {
        // There is no binding component, no observed field and no setRootTag call, so the root
        // holds no reference to this binding.
        super(null, root, 0);
        c = root.findViewById(R.id.hideAccountRestore);
        d = root.findViewById(R.id.hideAccountInquiry);
        // e is the root itself, so hiding e hides the whole inflated layout.
        e = root;
        f = root.findViewById(R.id.hideAccountManage);
        i = root.findViewById(R.id.hideAccountPhoto);
        // Only this field holds a holder rather than a view; LocationRow's d and e are separate
        // from this class's d and e.
        j = new LocationRow(root.findViewById(R.id.hideAccountLocation));
        m = root.findViewById(R.id.hideAccountAge);
        o = root.findViewById(R.id.hideAccountPeriod);
        q = root.findViewById(R.id.hideAccountNickname);
    }

    public static HideAccountBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root's layout_ attributes are dropped and the
        // caller must add the view itself.
        return new HideAccountBinding(inflater.inflate(R.layout.fragment_hide_account_dialog, null, false));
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

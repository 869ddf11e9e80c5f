/*
 * Looks up the send-concern dialog's views once, in the constructor, with findViewById and exposes
 * them as final public fields. The location row's two views are grouped in a nested LocationRow.
 * inflate builds the layout detached from any parent and passes the root in. The ViewDataBinding
 * hooks do nothing and report no pending work or variables, so the fields are the only thing
 * callers use.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;

/**
 * Binding of dialog_send_concern_request (SendConcernRequest), its views named as the dialog reads
 * them: the member's name, age, location row (flag and text), marriage type and photo, the reward
 * ad note (hidden until asked for) and the cancel and send buttons.
 */
public class SendConcernRequestBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvAge;
    public final LocationRow layoutLocation;
    public final MarriageTypeBadge viewMarriageType;
    public final ImageView imgLikeThumbnail;
    public final TextView txtRefRewardAd;
    public final View btnCancel;
    public final View btnSend;

    /** The included location row: the country's flag and the place's name. */
    public static final class LocationRow {
        public final NationBadge imgCountryFlag;
        public final TextView tvLocation;

        /**
         * Searches only inside the given row view, so the flag and text ids are resolved within
         * that subtree.
         */
        LocationRow(View root) {
            imgCountryFlag = root.findViewById(R.id.sendConcernFlag);
            tvLocation = root.findViewById(R.id.sendConcernLocationText);
        }
    }

    protected SendConcernRequestBinding(View root) {
        super(null, root, 0);
        // findViewById returns null for an id the layout lacks, and these fields keep whatever it
        // returns.
        tvName = root.findViewById(R.id.sendConcernName);
        tvAge = root.findViewById(R.id.sendConcernAge);
        // The location row view is found in the whole layout first, and its children are then
        // looked up inside it.
        layoutLocation = new LocationRow(root.findViewById(R.id.sendConcernLocation));
        viewMarriageType = root.findViewById(R.id.sendConcernMarriageType);
        imgLikeThumbnail = root.findViewById(R.id.sendConcernPhoto);
        txtRefRewardAd = root.findViewById(R.id.sendConcernRewardAd);
        btnCancel = root.findViewById(R.id.sendConcernCancel);
        btnSend = root.findViewById(R.id.sendConcernSend);
    }

    public static SendConcernRequestBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new view tree and builds a new binding for it.
        return new SendConcernRequestBinding(inflater.inflate(R.layout.dialog_send_concern_request, null, false));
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

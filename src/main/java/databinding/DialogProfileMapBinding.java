/*
 * Finds every view of the map sheet once by id when the binding is built, with the cluster sheet's
 * views looked up inside the included layout through the nested ClusterSheet. The layout has no
 * variables and no observed fields, so the binding overrides do nothing and the binding is never
 * pending. inflate returns the root unattached, for the caller to place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.global.R;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;

/**
 * Binding of dialog_profile_map_sheet, the member's map sheet that ProfileMapFragment fills: the title row, the map-type
 * and zoom buttons with their dims, and the sheet of a tapped cluster's members (includeCluster).
 */
public class DialogProfileMapBinding extends ViewDataBinding {
    public final ConstraintLayout layoutContainer;
    public final ImageView btnBack;
    public final ImageView btnClose;
    public final ImageView ivLocation;
    public final TextView titleNickName;
    public final TextView tvLocation;
    public final MarriageTypeBadge marriageTypeView;
    public final NationBadge countryFlagView;
    public final ImageView btnNormal;
    public final ImageView btnSatellite;
    public final ImageView btnLand;
    public final ImageView zoomIn;
    public final ImageView zoomOut;
    public final View dimIn;
    public final View dimOut;
    public final ImageView initLocation;
    /**
     * Built once in the constructor from the included layout's root.
     */
    public final ClusterSheet includeCluster;

    /** The cluster sheet: its close button, the members' list and the row that opens the whole list. */
    public static final class ClusterSheet {
        /**
         * Kept so callers can show, hide or measure the whole cluster sheet through getRoot.
         */
        private final LinearLayout root;
        public final ImageView btnCloseCluster;
        public final RecyclerView rvCluster;
        public final TextView btnMoreBackground;

        /**
         * Searches only inside the included root, so ids used elsewhere in the sheet can't be
         * picked up by mistake.
         */
        ClusterSheet(LinearLayout root) {
            this.root = root;
            btnCloseCluster = root.findViewById(R.id.btnCloseCluster);
            rvCluster = root.findViewById(R.id.rvCluster);
            btnMoreBackground = root.findViewById(R.id.btnMoreBackground);
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    protected DialogProfileMapBinding(View root) {
        // Zero observed fields: nothing here is ever rebound.
        super(null, root, 0);
        // The cast requires the layout's root to be a ConstraintLayout, or it throws.
        layoutContainer = (ConstraintLayout) root;
        btnBack = root.findViewById(R.id.btnBack);
        btnClose = root.findViewById(R.id.btnClose);
        ivLocation = root.findViewById(R.id.ivLocation);
        titleNickName = root.findViewById(R.id.titleNickName);
        tvLocation = root.findViewById(R.id.tvLocation);
        marriageTypeView = root.findViewById(R.id.marriageTypeView);
        countryFlagView = root.findViewById(R.id.countryFlagView);
        btnNormal = root.findViewById(R.id.btnNormal);
        btnSatellite = root.findViewById(R.id.btnSatellite);
        btnLand = root.findViewById(R.id.btnLand);
        zoomIn = root.findViewById(R.id.zoomIn);
        zoomOut = root.findViewById(R.id.zoomOut);
        dimIn = root.findViewById(R.id.dimIn);
        dimOut = root.findViewById(R.id.dimOut);
        initLocation = root.findViewById(R.id.initLocation);
        // The include's root must be a LinearLayout for the ClusterSheet constructor to accept it.
        includeCluster = new ClusterSheet(root.findViewById(R.id.includeCluster));
    }

    public static DialogProfileMapBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params until the caller adds it to a
        // container.
        return new DialogProfileMapBinding(inflater.inflate(R.layout.dialog_profile_map_sheet, null, false));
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

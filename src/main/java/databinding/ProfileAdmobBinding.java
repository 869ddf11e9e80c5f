/*
 * Holds the native ad layout's views, each found once by id when the binding is built, so the
 * caller can fill them from a loaded ad. Nothing is observed, so the binding overrides do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zaldebex.global.R;

/**
 * Binding of item_profile_admob_native, the native ad page that ProfileAdMobFragment fills: the ad
 * view and its icon, media, headline, body and call-to-action views.
 */
public class ProfileAdmobBinding extends ViewDataBinding {
    public final NativeAdView adView;
    public final ImageView imgIcon;
    public final MediaView adMediaView;
    public final TextView tvHeadline;
    public final TextView tvBody;
    public final Button btnCallToAction;

    protected ProfileAdmobBinding(View root) {
        super(null, root, 0);
        // The layout's root itself must be a NativeAdView, or this cast throws.
        adView = (NativeAdView) root;
        imgIcon = root.findViewById(R.id.imgIcon);
        // The ads library's view for the ad's main image or video.
        adMediaView = root.findViewById(R.id.adMediaView);
        tvHeadline = root.findViewById(R.id.tvHeadline);
        tvBody = root.findViewById(R.id.tvBody);
        btnCallToAction = root.findViewById(R.id.btnCallToAction);
    }

    public static ProfileAdmobBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with the parent's layout params, then added only when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.item_profile_admob_native, parent, false);
        if (attachToParent) parent.addView(view);
        return new ProfileAdmobBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings has nothing to do.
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

/*
 * Holds direct references to the views of the history item layout so callers can reach them
 * without lookups. A concrete subclass maps the inflated view tree into an array and passes each
 * view to the protected constructor, which stores it in a final field. Both inflate overloads go
 * through the data binding library, which creates that subclass and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;

import history.LayoutIds;

public abstract class HistoryItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final NumberBadge countBadge;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final MarriageTypeBadge marriageBadge;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final NationBadge nationBadge;
    /**
     * Only subclasses call this, after mapping the layout. The parameter order differs from the
     * field declaration order, so a subclass must pass views by parameter position, or one view's
     * content ends up written to another.
     */
    protected HistoryItemBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull MarriageTypeBadge marriageBadge,
            @NonNull NumberBadge countBadge, @NonNull ConstraintLayout infoLayout,
            @NonNull NationBadge nationBadge, @NonNull ImageView profileImage,
            @NonNull ConstraintLayout cardLayout, @NonNull View divider,
            @NonNull ImageView actionIcon, @NonNull TextView nameText, @NonNull TextView ageText,
            @NonNull TextView timeText, @NonNull TextView detailText, @NonNull TextView contentText,
            @NonNull TextView statusText, @NonNull TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.marriageBadge = marriageBadge;
        this.countBadge = countBadge;
        this.infoLayout = infoLayout;
        this.nationBadge = nationBadge;
        this.profileImage = profileImage;
        this.cardLayout = cardLayout;
        this.divider = divider;
        this.actionIcon = actionIcon;
        this.nameText = nameText;
        this.ageText = ageText;
        this.timeText = timeText;
        this.detailText = detailText;
        this.contentText = contentText;
        this.statusText = statusText;
        this.labelText = labelText;
    }

    @NonNull
    public static HistoryItemBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HistoryItemBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the history item layout and returns the binding the library
        // maps to it; the cast assumes that binding extends this class, and attachToRoot decides
        // whether the new view is also added to root.
        return (HistoryItemBaseBinding)inflateInternal(inflater, LayoutIds.history_item, root, attachToRoot, component);
    }
}

/*
 * Declares the view handles and the view-model slot for the like_history layout, and leaves the
 * binding logic to a concrete subclass. That subclass maps the layout and passes each view and the
 * two included header bindings into the protected constructor. It also implements setViewModel,
 * which stores the model in mViewModel and drives the rebind. The inflate overloads create the
 * subclass through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel;

import app.chat.ChatRoomViewModel;
import app.chat.LogoHeaderBinding;
import history.LayoutIds;

public abstract class LorriTroBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout tabContainer;
    /**
     * Read at bind time. LorriTroLayoutBinding treats a null here as a false state, which shows
     * the list and hides the empty view.
     */
    protected LorriTroViewModel mViewModel;
    @NonNull
    public final SimpleTabLayout tabLayout;
    /**
     * toolbarHeader and toolbarLogo are bindings of included layouts rather than plain views;
     * LorriTroLayoutBinding forwards invalidation, the lifecycle owner and execution to them.
     */
    @NonNull
    public final ChatRoomViewModel toolbarHeader;
    @NonNull
    public final LogoHeaderBinding toolbarLogo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Subclasses follow this parameter order when indexing their bindings array, and it does not
     * match the field declaration order.
     */
    protected LorriTroBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull ImageView logoImage, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout buttonLayout, @NonNull ComposeView composeView,
            @NonNull EmptyView emptyView, @NonNull ImageView backButton,
            @NonNull ChatRoomViewModel toolbarHeader, @NonNull LogoHeaderBinding toolbarLogo,
            @NonNull RecyclerView recyclerView, @NonNull SimpleTabLayout tabLayout,
            @NonNull TextView titleText, @NonNull TextView countText,
            @NonNull TextView subtitleText, @NonNull ConstraintLayout tabContainer,
            @NonNull ConstraintLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.composeView = composeView;
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.toolbarHeader = toolbarHeader;
        this.toolbarLogo = toolbarLogo;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.tabContainer = tabContainer;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static LorriTroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LorriTroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because like_history is inflated into a LorriTroBinding subclass.
        return (LorriTroBinding)inflateInternal(inflater, LayoutIds.like_history, root, attachToRoot, component);
    }

    /**
     * LorriTroLayoutBinding stores the model, marks it dirty and requests a rebind, so the views
     * update on the next executeBindings and not during this call.
     */
    public abstract void setViewModel(@Nullable LorriTroViewModel viewModel);
}

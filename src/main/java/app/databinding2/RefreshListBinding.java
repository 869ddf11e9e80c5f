/*
 * Base data binding for a layout with a swipe-to-refresh list, an empty-state view and icon, and
 * two included layouts exposed through their own binding types. A subclass such as
 * DialogAdminBinding resolves these views and child bindings. It passes them through the protected
 * constructor, which stores each one in a public final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.lottie_refresh.LottieSwipeRefreshLayout;

import app.chat.LogoHeaderBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final EmptyView emptyView;

    /**
     * Typed as AbstractSectionBinding. DialogAdminBinding fills it from its include_admin_more
     * slot.
     */
    @NonNull
    public final AbstractSectionBinding logoHeader;

    /**
     * Typed as LogoHeaderBinding. DialogAdminBinding fills it from its include_logo_header slot.
     */
    @NonNull
    public final LogoHeaderBinding adminMore;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LottieSwipeRefreshLayout refreshLayout;

    /**

     * This constructor should only be used by a data binding library and not

     * a developer.

     */

    protected RefreshListBinding(Object bindingComponent,

                                 View root,

                                 int localFieldCount,

                                 @NonNull ImageView emptyIcon,

                                 @NonNull EmptyView emptyView,

                                 @NonNull AbstractSectionBinding logoHeader,

                                 @NonNull LogoHeaderBinding adminMore,

                                 @NonNull RecyclerView list,

                                 @NonNull LottieSwipeRefreshLayout refreshLayout) {

        // localFieldCount sizes the observable slots. DialogAdminBinding passes 2, one for each
        // included binding.
        super(bindingComponent, root, localFieldCount);

        this.emptyIcon = emptyIcon;

        this.emptyView = emptyView;

        this.logoHeader = logoHeader;

        this.adminMore = adminMore;

        this.list = list;

        this.refreshLayout = refreshLayout;
    }

}

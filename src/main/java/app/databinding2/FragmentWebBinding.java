/*
 * Base type for the data binding of the fragment_web layout. It exposes the root, header, body,
 * footer, progress and error layouts, a fragment container and a web view as public fields. A
 * subclass resolves these views and passes them up through the protected constructor. The static
 * inflate methods obtain an instance for that layout from the data binding runtime.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zaldebex.global.feature_webview.util.CustomWebView;

import resources.LayoutIds;

public abstract class FragmentWebBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final CustomWebView webView;

    /**

     * This constructor should only be used by a data binding library and not

     * a developer.

     */

    protected FragmentWebBinding(Object bindingComponent,

                                 View root,

                                 int localFieldCount,

                                 @NonNull ConstraintLayout rootLayout,

                                 @NonNull ConstraintLayout headerLayout,

                                 @NonNull ConstraintLayout bodyLayout,

                                 @NonNull ConstraintLayout footerLayout,

                                 @NonNull FragmentContainerView fragmentContainer,

                                 @NonNull ConstraintLayout progressLayout,

                                 @NonNull ConstraintLayout errorLayout,

                                 @NonNull CustomWebView webView) {

        // localFieldCount tells ViewDataBinding how many observable slots the subclass uses;
        // ActivityWebViewBinding passes 0.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;

        this.headerLayout = headerLayout;

        this.bodyLayout = bodyLayout;

        this.footerLayout = footerLayout;

        this.fragmentContainer = fragmentContainer;

        this.progressLayout = progressLayout;

        this.errorLayout = errorLayout;

        this.webView = webView;
    }


    @Nullable
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {

        // Uses the default DataBindingComponent from DataBindingUtil, which may be null if none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @Nullable
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a view hierarchy itself. The result may be null, as the annotation states.
        return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, LayoutIds.fragment_web, null, false, component);

    }
}

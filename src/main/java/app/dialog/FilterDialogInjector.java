package app.dialog;

import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog;

/**
 * Injects the members of {@link HomeFilterDialog}.
 */
public interface FilterDialogInjector {
    /**
     * The generated component is cast to this type in injectOnce.
     */
    void inject(HomeFilterDialog homeFilterDialog);

}

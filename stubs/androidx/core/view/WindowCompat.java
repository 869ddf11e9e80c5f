// Stand-in for androidx.core.view.WindowCompat and WindowInsetsControllerCompat (androidx.core:core), over the framework's
// WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowCompat {
    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        // The view argument is ignored in this stub, whereas the library builds its controller
        // from both the window and the view.
        return new WindowInsetsControllerCompat(window.getInsetsController());
    }

    public static final class WindowInsetsControllerCompat {
        private final WindowInsetsController controller;

        WindowInsetsControllerCompat(WindowInsetsController controller) {
            this.controller = controller;
        }

        public boolean isAppearanceLightStatusBars() {
            return (controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }

        public void setAppearanceLightStatusBars(boolean light) {
            controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}

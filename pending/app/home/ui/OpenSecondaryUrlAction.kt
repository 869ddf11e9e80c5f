/*
 * Follows the same flow as OpenPrimaryUrlAction but loads AppConfig's secondary URL: it sets the
 * sheet to CLOSE, then starts WebViewActivity full-screen.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import app.core.context.AppConfig
import app.navigation.ActivityStarter
import com.zaldebex.global.ui.webview.WebViewActivity

class OpenSecondaryUrlAction(
    private val fragment: HomeFragmentV3,
    private val sheetState: MutableState<SheetState>
) {
    operator fun invoke() {
        // The sheet is closed before requireActivity, so it stays closed even when that call
        // throws.
        HomeScreenContent.setSheetStateQ(sheetState, SheetState.CLOSE)
        val activity = fragment.requireActivity()
        ActivityStarter.start(
            activity,
            WebViewActivity::class.java,
            "KEY_URL" to AppConfig.getSecondaryUrl(),
            "PAGE_MODE" to "FULL_SCREEN_PAGE"
        )
    }
}

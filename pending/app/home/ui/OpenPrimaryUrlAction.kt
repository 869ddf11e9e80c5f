/*
 * Closes the sheet, then opens WebViewActivity in full-screen page mode on the primary URL from
 * AppConfig.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import app.core.context.AppConfig
import app.navigation.ActivityStarter
import com.zaldebex.global.ui.webview.WebViewActivity

class OpenPrimaryUrlAction(
    private val fragment: HomeFragmentV3,
    private val sheetState: MutableState<SheetState>
) {
    operator fun invoke() {
        HomeScreenContent.setSheetStateQ(sheetState, SheetState.CLOSE) // 닫힘 상태로 변경
        // requireActivity throws IllegalStateException if the fragment is not attached, and by
        // then the sheet is already set to CLOSE.
        val activity = fragment.requireActivity()
        ActivityStarter.start(
            activity,
            WebViewActivity::class.java,
            "KEY_URL" to AppConfig.getPrimaryUrl(),
            "PAGE_MODE" to "FULL_SCREEN_PAGE"
        )
    }
}

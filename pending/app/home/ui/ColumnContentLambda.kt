/*
 * Shares one sheet state, state1 and fragment between the profile and nickname buttons, and only
 * the profile button gets state2. Both buttons sit in a fixed-width column, each wrapped in
 * HoneyTheme.NoRippleTheme. The nickname button is composed only together with the divider.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.theme.HoneyTheme

// 버튼 Column, showLine 이면 구분선과 두 번째 버튼 추가
class ColumnContentLambda(
    private val showLine: Boolean,
    private val state: MutableState<SheetState>,
    private val state1: State<*>,
    private val fragment: HomeFragmentV3,
    private val state2: MutableState<TransitionState>
) {
    @Composable
    operator fun invoke() {
        val showLine = this.showLine
        // No height is set, so SpaceBetween adds space only when the parent makes the column
        // taller than its content.
        Column(
            modifier = Modifier.width(120.dp), // 전체 Column 너비
            verticalArrangement = Arrangement.SpaceBetween, // 자식 Column 사이 간격
            horizontalAlignment = Alignment.CenterHorizontally // 자식 Column 가로 정렬
        ) {

            // 첫 번째 버튼
            HoneyTheme.NoRippleTheme {
                // A new ProfileButtonComposable is built on each recomposition and invoked at
                // once.
                ProfileButtonComposable(
                    state,
                    state1,
                    fragment,
                    state2
                ).invoke()
            }

            // 구분선
            if (showLine) {
                // widthIn with a 120dp minimum matches the column width, so the divider fills the
                // column.
                Box(
                    modifier = Modifier
                        .widthIn(min = 120.dp)
                        .height(1.dp)
                        .background(HoneyColors.getColor17())
                )
                HoneyTheme.NoRippleTheme {
                    NicknameButtonComposable(state, state1, fragment).invoke()
                }
            }
        }
    }
}

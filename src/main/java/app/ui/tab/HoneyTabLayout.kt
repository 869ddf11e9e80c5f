package app.ui.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors

/**
 * A custom tab layout component that displays a tab for each page, with the
 * selected tab following the current page of the given pager state.
 *
 * @param modifier Modifier for styling and positioning the tab layout.
 * @param pagerState The state object that holds the current page information for the pager.
 * @param pages A list of page names or labels for each tab.
 * @param backgroundColor The background color of the tab layout. Default is white.
 * @param indicatorHeight The height of the tab indicator (underline) for the selected tab. Default is 3.dp.
 * @param indicatorColor The color of the tab indicator. Default is defined by HoneyColors.color8.
 * @param fontSize The font size of the tab labels. Default is 15.dp.
 * @param selectedColor The text color for the selected tab. Default is defined by HoneyColors.color8.
 * @param unselectedColor The text color for unselected tabs. Default is defined by HoneyColors.color10.
 * @param onTabSelected A callback function that is invoked when a tab is selected, with the index of the selected tab as a parameter.
 */
@Composable
fun HoneyTabLayout(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pages: List<String>,
    backgroundColor: Color = Color.White,
    indicatorHeight: Dp = 3.dp,
    indicatorColor: Color = HoneyColors.color8,
    fontSize: Dp = 15.dp,
    selectedColor: Color = HoneyColors.color8,
    unselectedColor: Color = HoneyColors.color10,
    onTabSelected: (Int) -> Unit = {},
) {
    // The indicator indexes tabPositions with currentPage, so pages must hold at least as many
    // entries as the pager has pages; a shorter list throws an index error when the pager reaches
    // a page with no tab.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = backgroundColor,
        indicator = { tabPositions ->
            Box(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    .height(indicatorHeight)
                    .background(indicatorColor)
            )
        },
        tabs = {
            pages.forEachIndexed { index, string ->
                val selected = pagerState.currentPage == index
                // Clicking a tab does not scroll the pager; it only calls onTabSelected, so the
                // caller must move pagerState for the selection and indicator to change. With the
                // default empty callback, tabs do nothing when clicked.
                Tab(
                    selected = selected,
                    onClick = { onTabSelected(index) },
                    text = {
                        val textColor = if (selected) selectedColor else unselectedColor
                        HoneyText(
                            text = string,
                            color = textColor,
                            fontSize = fontSize,
                            fontWeight = HoneyFontWeight.Default,
                        )
                    }
                )
            }
        },

    )
}

/*
 * Shows a list of ProfileCodeModel entries as a single-choice group, either as one vertical column
 * or as a two-column grid. Each composable keeps the selected code in its own remembered state and
 * marks the entry whose code equals it as selected. On a tap it stores the new code first, then
 * passes the tapped item to the caller's onClick. Both wrap their lists in
 * HoneyTheme.NoRippleTheme and give each entry to joinSelectButton with the same modifier, colors
 * and 12.dp value.
 */
package ui.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.theme.HoneyTheme
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

/**
 * Vertical-list form. initData is a code that is compared with each item's code to decide which
 * entry starts selected.
 */
@Composable
fun JoinLazyColumnRadioButton(
    initData: String,
    items: List<ProfileCodeModel>,
    onClick: (ProfileCodeModel) -> Unit
) {
    // remember has no key, so initData is read only on first composition, and a later, different
    // initData leaves the selection unchanged. If initData matches no item's code, no entry shows
    // as selected.
    var selectedOption by remember {
        mutableStateOf(initData)
    }

    HoneyTheme.NoRippleTheme {
        LazyColumn(
            modifier = Modifier.selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Builds one entry per position in items, so an empty list draws nothing. Items that
            // share a code all show as selected together.
            items(items.size) { index ->
                val item = items[index]
                // Example: with codes "A" and "B" and initData "B", the second entry starts
                // selected. Tapping the first sets selectedOption to "A", so only that entry is
                // selected after recomposition, and then onClick receives the first item.
                Column(
                    modifier = Modifier
                        .selectable(
                            selected = (selectedOption == item.code),
                            onClick = {
                                selectedOption = item.code
                                onClick(item)
                            },
                            role = Role.RadioButton
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Passes the current selected code rather than a boolean, so joinSelectButton
                    // works out the selected look itself.
                    joinSelectButton(
                        item,
                        selectedOption,
                        Modifier.fillMaxWidth(),
                        HoneyColors.color24,
                        HoneyColors.color79,
                        HoneyColors.color78,
                        12.dp
                    )
                }
            }
        }
    }
}

/**
 * Grid form of the same selection logic, with two fixed columns and 8.dp gaps in both directions.
 */
@Composable
fun JoinLazyGridRadioButton(
    initData: String,
    items: List<ProfileCodeModel>,
    onClick: (ProfileCodeModel) -> Unit
) {
    // Same unkeyed state as the list form, so only the first initData value is used.
    var selectedOption by remember {
        mutableStateOf(initData)
    }

    HoneyTheme.NoRippleTheme {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(items.size) { index ->
                val item = items[index]
                Column(
                    modifier = Modifier
                        .selectable(
                            selected = (selectedOption == item.code),
                            onClick = {
                                selectedOption = item.code
                                onClick(item)
                            },
                            role = Role.RadioButton
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    joinSelectButton(
                        item,
                        selectedOption,
                        Modifier.fillMaxWidth(),
                        HoneyColors.color24,
                        HoneyColors.color79,
                        HoneyColors.color78,
                        12.dp
                    )
                }
            }
        }
    }
}

/*
 * Shows a fixed-height modal bottom sheet that lists prompts. Prompts found in `selected` are
 * drawn as filled boxes that call onDeselect when tapped, and all other prompts are chips that
 * call onSelect. The caller owns the selection: this composable never edits `selected` and only
 * redraws when a new list is passed in. Two effects tie the sheet to the caller: one opens the
 * sheet on first composition, and the other calls dismiss once the sheet settles at Hidden after
 * it has been shown.
 */
package feature.join.introduce

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import ui.join.HoneyChip
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

/**
 * ModalBottomSheetLayout, ModalBottomSheetState and ModalBottomSheetValue are experimental
 * Material APIs, so the opt-in is needed for this to compile.
 */
@OptIn(
    ExperimentalMaterialApi::class,
)
@Composable
fun IntroduceBottomSheetLayout(
    bottomSheetState: ModalBottomSheetState,
    selected: List<ProfileCodeModel> = emptyList(),
    promptList: List<ProfileCodeModel>,
    onSelect: (ProfileCodeModel) -> Unit,
    onDeselect: (ProfileCodeModel) -> Unit = { },
    dismiss: () -> Unit,
) {
    // Guards the dismiss effect. The sheet state is usually still Hidden on first composition, so
    // without this flag dismiss would fire at once, before the sheet has ever opened.
    var isVisible by remember { mutableStateOf(false) }

    // ✅ 처음 진입 시 Sheet 열림
    LaunchedEffect(Unit) {
        // show() suspends until the open animation ends. If it is cancelled, the line below never
        // runs and isVisible stays false.
        bottomSheetState.show()
        // Only set after the sheet is actually open, so later Hidden values mean the user closed
        // it.
        isVisible = true
    }

    // ✅ Sheet가 닫힌 후 dismiss 처리
    LaunchedEffect(bottomSheetState.currentValue) {
        // The effect is keyed on currentValue, so it reruns each time the sheet settles and reads
        // isVisible as it is then. Example: Hidden at start (flag false, nothing happens), then
        // Expanded, then Hidden again (flag true, so dismiss runs).
        if (isVisible && bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            dismiss()
        }
    }

    // Drag gestures are turned off, so the sheet cannot be swiped shut.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            Column(
                Modifier
                    .height(428.dp)
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                HoneyText(
                    text = "Question",
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Heading,
                )
                // Fixed gap between the title and the list, inside the sheet's 428dp height.
                Spacer(Modifier.height(20.dp))
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    // The key is each prompt's code. LazyColumn throws if two prompts share a
                    // code, so codes in promptList must be unique.
                    items(promptList.size, key = { promptList[it].code }) { idx ->
                        val label = promptList[idx]

                        // `in` uses ProfileCodeModel's equality. A selected entry must compare
                        // equal to the prompt entry, or it is drawn as an unselected chip.
                        if (label in selected) {
                            // The outer Box gives the same 8dp bottom spacing as the chip branch,
                            // so rows line up in both states.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = HoneyColors.color_ff0162FF,
                                            shape = RoundedCornerShape(12.dp),
                                        )
                                        .border(
                                            width = 1.dp,
                                            color = HoneyColors.color_ffF5F8FD,
                                            shape = RoundedCornerShape(12.dp),
                                        )
                                        .padding(12.dp)
                                        .clickableNoRipple {
                                            // Tapping a selected row only reports the item. The
                                            // filled style stays until the caller removes it from
                                            // `selected`.
                                            onDeselect(label)
                                        },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    HoneyText(
                                        text = label.value,
                                        color = HoneyColors.color_ffFFFFFF,
                                        fontSize = 15.dp,
                                        fontWeight = HoneyFontWeight.Body,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // Tapping reports the item through onSelect. Whether it is then
                                // drawn as selected depends on the next `selected` list.
                                HoneyChip(
                                    text = label.value,
                                    onClick = { onSelect(label) },
                                )
                            }
                        }
                    }
                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetGesturesEnabled = false,
        sheetBackgroundColor = Color.White,
        scrimColor = HoneyColors.color_4d000000,
        content = {
            BackHandler {
                // Back calls dismiss directly, without animating the sheet down first.
                dismiss()
            }
        },
    )
}

/*
 * Draws the pill-shaped choice buttons for the join screen: a multi-select toggle that keeps its
 * own selection state, and a stateless single-choice button whose selection is worked out from a
 * code. Both fill, border and text-weight their box the same way: theme colors when selected,
 * caller colors otherwise. The multi-select button sends every tap through the given
 * SingleClickListener. It either reports the flipped state through onClick or runs shake when the
 * selection limit blocks it.
 */
package ui.join

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.SingleClickListener
import app.ui.util.singleClick
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

/**
 * joinMultiSelectButton
 * 회원가입 화면의 다중 선택 버튼
 *
 * @param text                  버튼 타이틀
 * @param selected              선택 여부
 * @param modifier              modifier
 * @param onClick               버튼을 눌렀을때 callBack
 */
@Composable
fun joinMultiSelectButton(
    text: String,
    maxSelectCount: Int = Integer.MAX_VALUE,
    selectList: List<*>,
    modifier: Modifier,
    selected: Boolean,
    unselectedBorderColor: Color,
    unselectedBackgroundColor: Color,
    unselectedTextColor: Color,
    cornerRadius: Dp,
    singleClickEventListener: SingleClickListener,
    onClick: (selectResult: Boolean) -> Unit,
    shake: () -> Unit
) {
    // 선택 상태 초기화
    var selectedState by remember {
        // remember reads selected only on first composition, so later changes from the caller
        // would be ignored without the effect below.
        mutableStateOf(selected)
    }
    // 전달된 선택 여부가 바뀌면 내부 상태에 반영
    LaunchedEffect(selected) {
        // The effect restarts only when the selected argument changes. A local toggle is not
        // overwritten while the caller keeps passing the same value.
        selectedState = selected
    }

    // 선택 여부에 따른 색상 변경
    val backgroundColor: Color = if (selectedState) HoneyColors.color68 else unselectedBackgroundColor
    // Selected buttons always use the fixed HoneyColors entries; the unselected* parameters apply
    // only to the unselected look.
    val borderColor: Color = if (selectedState) HoneyColors.color11 else unselectedBorderColor
    val textColor: Color = if (selectedState) HoneyColors.color8 else unselectedTextColor

    // 선택 여부에 따른 텍스트 스타일
    val textStyleType = if (selectedState) HoneyFontWeight.Emphasized else HoneyFontWeight.Normal

    HoneyTheme {
        Box(
            modifier = modifier
                .wrapContentHeight()
                .border(
                    width = 1.dp, color = borderColor, shape = RoundedCornerShape(cornerRadius)
                )
                .background(backgroundColor, shape = RoundedCornerShape(cornerRadius))
                .singleClick(
                    onClick = {
                        // 최대 선택 개수에 도달했고 아직 선택되지 않은 경우 shake 처리
                        if (selectList.size >= maxSelectCount && !selectedState) {
                            // Only the size of selectList is read; the button never adds to or
                            // removes from it, so the caller must update it from onClick. Example:
                            // with maxSelectCount 3 and three items listed, tapping an unselected
                            // button runs shake and nothing toggles. Tapping a selected one still
                            // deselects it. With the default Integer.MAX_VALUE the limit is never
                            // reached.
                            singleClickEventListener.onSingleClick(shake)
                        } else {
                            singleClickEventListener.onSingleClick {
                                // 선택 상태 변경 후 결과값 전달
                                selectedState = !selectedState
                                // onClick receives the value after the flip, so true means the
                                // button has just become selected.
                                onClick(selectedState)
                            }
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The label is the only content, centred in the box by contentAlignment; its
                // weight follows the selection state.
                HoneyText(
                    text = text,
                    color = textColor,
                    fontSize = 15.dp,
                    fontWeight = textStyleType
                )
            }
        }
    }
}

/**
 * Holds no state: selection is recomputed each composition by comparing selectedCode with
 * radioItem.code. At most one item in a group shares a given code, so only that item shows as
 * selected. No click modifier is added here; taps must be handled through the modifier the caller
 * passes.
 */
@Composable
fun joinSelectButton(
    radioItem: ProfileCodeModel,
    selectedCode: String = "",
    modifier: Modifier,
    unselectedBorderColor: Color,
    unselectedBackgroundColor: Color,
    unselectedTextColor: Color,
    cornerRadius: Dp
) {

    // 선택 여부에 따른 색상 변경
    val isSelected = selectedCode == radioItem.code
    val backgroundColor: Color = if (isSelected) HoneyColors.color68 else unselectedBackgroundColor
    val borderColor: Color = if (isSelected) HoneyColors.color11 else unselectedBorderColor
    val textColor: Color = if (isSelected) HoneyColors.color8 else unselectedTextColor
    val textStyleType = if (isSelected) HoneyFontWeight.Emphasized else HoneyFontWeight.Normal

    HoneyTheme {
        Box(
            modifier = modifier
                .wrapContentHeight()
                .border(
                    width = 1.dp, color = borderColor, shape = RoundedCornerShape(cornerRadius)
                )
                .background(backgroundColor, shape = RoundedCornerShape(cornerRadius)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Shows radioItem.value, while selection is matched on radioItem.code.
                HoneyText(
                    text = radioItem.value,
                    color = textColor,
                    fontSize = 15.dp,
                    fontWeight = textStyleType
                )
            }
        }
    }
}

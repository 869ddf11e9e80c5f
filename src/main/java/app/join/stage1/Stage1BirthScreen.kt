/*
 * Collects a date of birth as three numeric fields (year, month, day) and builds a
 * Stage1JoinData.Birth that the footer's next action hands to the caller. Each field auto-advances
 * focus when full, and focusing an earlier field clears it and every later field. Once day is
 * full, checkDate sets an error. One effect derives the Birth's completeness and date string from
 * the fields and the error, and resets the error when any field is short. A second effect maps the
 * error to a title resource.
 */
package app.join.stage1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder

import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.common_util.extension.isAdult
import com.zaldebex.global.common_util.extension.isValidDate
import com.zaldebex.global.common_util.extension.isWithinAgeLimit
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData

import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.designsystem.textfield.HoneyInputComponent.HoneyInput
import app.designsystem.textfield.JoinInputDecorationBox
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.clearFocusOnTap

/**
 * Registers the screen under route; reverse picks the slide side, so with reverse true it enters
 * from the start edge and leaves toward the start edge, otherwise both use the end edge.
 */
internal fun NavGraphBuilder.addBirthRoute(route: String, data: BaseJoinData, reverse: Boolean, complete: (Stage1JoinData.Birth) -> Unit, singleClickListener: SingleClickListener) {
    composable(
        route, enterTransition = {
            if (reverse) slideInFromStart()
            else slideInFromEnd()
        }, exitTransition = {
            if (reverse) slideOutToStart()
            else slideOutToEnd()
        }
    ) { birthRoute(data, complete, singleClickListener) }
}

/**
 * Thin wrapper that forwards all arguments unchanged to birthScreen.
 */
@Composable
internal fun birthRoute(data: BaseJoinData, complete: (Stage1JoinData.Birth) -> Unit, singleClickListener: SingleClickListener) {
    birthScreen(data, complete, singleClickListener)
}



/**
 * ### 생년월일 입력 화면의 Compose UI
 */
@Composable
fun birthScreen(data: BaseJoinData, complete: (Stage1JoinData.Birth) -> Unit, singleClickListener: SingleClickListener) {
    // Restores a previously saved Birth when data is one, else starts from a default. The three
    // fields still start empty, so the first run of the effect below marks it incomplete.
    var birth by remember { mutableStateOf((data as? Stage1JoinData.Birth) ?: Stage1JoinData.Birth()) }
    var year by remember { mutableStateOf("") }
    var month by remember { mutableStateOf("") }
    var day by remember { mutableStateOf("") }
    var error by remember { mutableStateOf(BirthError.NONE) }
    var titleRes by remember { mutableIntStateOf(StringIds.birthGuideMessage) }
    var tintColor by remember { mutableStateOf(HoneyColors.color8) }
    // Only checks lengths, not whether the digits form a real date; validity comes from
    // isValidDate and checkDate.
    val enable = year.length == 4
            && month.length == 2
            && day.length == 2

    val manager = LocalFocusManager.current
    // Index 0 is year, 1 is month, 2 is day; the onValueChange handlers use these indices to move
    // focus forward.
    val focusRequesters = remember { List(3) { FocusRequester() } }
    val numReplacer = Regex("")
    /**
     * - description: 입력 값이 유효하지 않은 경우 잘라내고 최대 길이 제한
     */
    fun format(value: String, max: Int): String {
        // If numReplacer matches the whole value it is kept; otherwise the newest character is
        // dropped. Whatever remains is cut to max characters, so a five-character year becomes its
        // first four.
        val isNumOnly = numReplacer.matches(value)
        val resultValue = if (isNumOnly) value else value.dropLast(1)
        return resultValue.take(max)
    }
    // year, month, day 입력 값에 따라 정상적인 입력인지 확인 (최대 값에 도달할 때까지 checkDate() 호출하지 않음, error에는 최대 값 에 도달하기 전까지 error를 유발할 만한 상태값은 존재하지 않음)
    LaunchedEffect(year, month, day, error) {
        // Complete only when all three hold: the date parses, every field is full length and no
        // error is set. For example year "1990", month "05", day "07" gives the string
        // "1990-05-07".
        birth = if (isValidDate(year, month, day) && enable && error == BirthError.NONE) {
            birth.copy(isComplete = true, birth = "${year}-${month}-${day}")
        } else birth.copy(isComplete = false)
        // Any field below full length clears the error, so the error message goes away as soon as
        // the user refocuses a field and it is emptied.
        if (enable.not()) {
            if (error != BirthError.NONE) error = BirthError.NONE
        }
    }
    fun checkDate() { // 최대 자리수까지 도달한 경우 - validation 조건 검증
        // Checks run in order and the first failure wins: an invalid date reports FORMAT_ERROR
        // before the age limit or minor checks run.
        error = if (isValidDate(year, month, day).not()) BirthError.FORMAT_ERROR
        else if (isWithinAgeLimit(year, month, day).not()) BirthError.LIMIT_AGE
        else if (isAdult(year, month, day).not()) BirthError.MINOR
        else BirthError.NONE
    }
    // Keyed on error alone, so these values only change when checkDate or the reset above sets a
    // different error.
    LaunchedEffect(error) { // UI Object
        tintColor = when(error) {
            BirthError.NONE -> { HoneyColors.color8 }
            else -> { HoneyColors.color32 }
        }
        // The when has no else, so a new BirthError value will not compile until it gets a title
        // here.
        titleRes = when(error) {
            BirthError.NONE -> { StringIds.birthGuideMessage }
            BirthError.MINOR -> { StringIds.birthMinorError }
            BirthError.LIMIT_AGE -> { StringIds.birthAgeLimitError }
            BirthError.FORMAT_ERROR -> { StringIds.birthFormatError }
        }
    }
    // imePadding lifts the column above the on-screen keyboard, and tapping outside an input
    // clears focus.
    Column(
        modifier = Modifier
            .imePadding()
            .clearFocusOnTap(focusManager = manager),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets this column fill the height left over, which pushes the footer to the
        // bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ui.join.JoinTitle(stringResource(StringIds.birthTitle), iconRes = DrawableIds.birthTitleIcon)
            Spacer(modifier = Modifier.height(60.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // Width is (320 / 8 * 3) in integer math: 320 / 8 = 40, times 3 = 120 dp.
                    // Gaining focus empties all three fields so the date is always re-entered from
                    // the year onward.
                    HoneyInput(
                        modifier = Modifier
                            .width(width = (320 / 8 * 3).dp)
                            .height(44.dp)
                            .padding(top = 7.dp)
                            .focusRequester(focusRequesters[0])
                            .onFocusChanged { if (it.isFocused) { year = ""; month = ""; day = "" } },
                        inputText = year,
                        fontSize = 22.dp,
                        textAlign = TextAlign.Center,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                        onDone = { manager.clearFocus() },
                        onValueChange = {
                            year = format(it, 4)
                            if (year.length == 4) focusRequesters[1].requestFocus()
                        },
                        decorationBox = { innerTextField -> JoinInputDecorationBox(modifier = Modifier.fillMaxWidth(), inputText = year, hintText = "YYYY", hintFontSize = 22.dp, alignment = Alignment.Center, startSpacing = 0.dp, isError = error != BirthError.NONE, onDeleteText = {}, innerTextField = innerTextField) }
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    HoneyText(text = "", fontSize = 20.dp)
                    Spacer(modifier = Modifier.width(6.dp))
                    // Focusing month empties month and day but keeps year; reaching 2 characters
                    // moves focus to day.
                    HoneyInput(
                        modifier = Modifier
                            .width(width = (74).dp)
                            .height(44.dp)
                            .padding(top = 7.dp)
                            .focusRequester(focusRequesters[1])
                            .onFocusChanged { if (it.isFocused) { month = ""; day = "" }},
                        inputText = month,
                        fontSize = 22.dp,
                        textAlign = TextAlign.Center,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                        onDone = { manager.clearFocus() },
                        onValueChange = {
                            month = format(it, 2)
                            if (month.length == 2) focusRequesters[2].requestFocus()
                        },
                        decorationBox = { innerTextField -> JoinInputDecorationBox(modifier = Modifier.fillMaxWidth(), inputText = month, hintText = "MM", hintFontSize = 22.dp, alignment = Alignment.Center, startSpacing = 0.dp, isError = error != BirthError.NONE, onDeleteText = {}, innerTextField = innerTextField) }
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    HoneyText(text = "", fontSize = 20.dp)
                    Spacer(modifier = Modifier.width(6.dp))
                    // Focusing day empties only day; reaching 2 characters runs checkDate, the
                    // only place an error is set.
                    HoneyInput(
                        modifier = Modifier
                            .width(width = (74).dp)
                            .height(44.dp)
                            .padding(top = 7.dp)
                            .focusRequester(focusRequesters[2])
                            .onFocusChanged { if (it.isFocused) { day = "" }},
                        inputText = day,
                        fontSize = 22.dp,
                        textAlign = TextAlign.Center,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                        onDone = { manager.clearFocus() },
                        onValueChange = {
                            day = format(it, 2)
                            if (day.length == 2) checkDate()
                        },
                        decorationBox = { innerTextField -> JoinInputDecorationBox(modifier = Modifier.fillMaxWidth(), inputText = day, hintText = "DD", hintFontSize = 22.dp, alignment = Alignment.Center, startSpacing = 0.dp, isError = error != BirthError.NONE, onDeleteText = {}, innerTextField = innerTextField) }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The guide icon and guide color appear only while error is NONE; any error
                // switches to the error color with no icon.
                ui.join.JoinVisibleStateText(
                    modifier = Modifier,
                    showIcon = error == BirthError.NONE,
                    text = stringResource(titleRes),
                    color = if (error == BirthError.NONE) HoneyColors.color8 else HoneyColors.color32,
                    painter = if (error == BirthError.NONE) { painterResource(DrawableIds.birthGuideIcon) } else { null }
                )
            }
        }
        // Next is enabled from birth.isComplete, which the first effect keeps in step with the
        // fields. Focus is cleared before the current birth is passed to complete.
        ui.join.JoinFooter(
            isNextEnabled = birth.isComplete,
            showSkip = birth.isSkip,
            complete = { manager.clearFocus(); complete(birth) },
            skip = { }, singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

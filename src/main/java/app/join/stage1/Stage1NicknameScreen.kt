/*
 * Shows the nickname step of the join flow: a letters-only text field, a status line under it and
 * a footer with next and skip actions. The nav-graph extension registers the route with slide
 * transitions and hosts the route composable, which forwards to the screen. The screen keeps the
 * typed text, an error flag and a Nickname copy in remembered state, and an effect rebuilds that
 * copy whenever the text or the flag changes. Pressing next asks the view model to check the
 * nickname, and only a response of 1 clears focus and hands the current Nickname to complete.
 */
package app.join.stage1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.feature_join.JoinViewModel
import app.res.DrawableIds
import app.res.StringIds
import app.designsystem.textfield.HoneyInputComponent.HoneyInput
import app.designsystem.textfield.JoinInputDecorationBox
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.clearFocusOnTap
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * Thin entry point that passes every argument unchanged to Stage1NicknameScreen.
 */
@Composable
fun Stage1NicknameRoute(
    data: BaseJoinData,
    viewModel: JoinViewModel,
    complete: (Stage1JoinData.Nickname) -> Unit,
    skip: (Stage1JoinData.Nickname) -> Unit,
    singleClickListener: SingleClickListener
    ) {
    Stage1NicknameScreen(
        data = data,
        viewModel = viewModel,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener,
        )
}

@Composable
fun Stage1NicknameScreen(
    data: BaseJoinData,
    viewModel: JoinViewModel,
    complete: (Stage1JoinData.Nickname) -> Unit,
    skip: (Stage1JoinData.Nickname) -> Unit,
    singleClickListener: SingleClickListener
    )
    {
    // Starts from the incoming data only when it is already a Nickname, otherwise from a default
    // Nickname; because remember has no keys, a later change to data is not picked up.
    var nicknameData by remember { mutableStateOf(data as? Stage1JoinData.Nickname ?: Stage1JoinData.Nickname()) }
    var nicknameText by remember { mutableStateOf(nicknameData.nickname) }
    var contentError by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val manager: FocusManager = LocalFocusManager.current
    // keeps letters only
    val onNicknameChange: (String) -> Unit = { nickName ->
        nicknameText = Regex("[^\\p{L}]*").replace(nickName, "")
    }

    // Runs again each time the text or the error flag changes, so the footer's enabled state
    // always follows the latest values.
    LaunchedEffect(
        nicknameText,
        contentError,
    ) {
        // Complete needs at least two letters and no server error: "a" stays incomplete, while
        // "ab" is complete unless the last check failed.
        nicknameData = nicknameData.copy(
            isComplete = nicknameText.isNotEmpty() && nicknameText.length >= 2 && !contentError,
            nickname = nicknameText
        )
    }
    Column(
        modifier = Modifier
            .imePadding()
            .clearFocusOnTap(manager),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            JoinTitle(
                title = stringResource(id =StringIds.join_nickname_title),
                subtitle = "",
                iconRes = DrawableIds.join_title_info,
                expanded = false
            )
            Spacer(modifier = Modifier.height(60.dp))
            HoneyInput(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(top = 7.dp),
                inputText = nicknameText,
                fontSize = 20.dp,
                maxLength = 13,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                onDone = {
                    manager.clearFocus()
                },
                onValueChange =
                    {
                        contentError = false
                        onNicknameChange(it)
                    },
                decorationBox = { innerField -> JoinInputDecorationBox(
                    modifier = Modifier.fillMaxWidth(),
                    inputText = nicknameText,
                    hintText = stringResource(id =StringIds.join_nickname_hint),
                    isSimple = false,
                    startIcon = painterResource(id = DrawableIds.ic_input_leading),
                    endIcon = painterResource(id = DrawableIds.ic_input_trailing),
                    hintFontSize = 20.dp,
                    hintLineHeight = 0.dp,
                    startSpacing = 0.dp,
                    showUnderline = false,
                    isError = contentError,
                    onDeleteText = {returnValue -> nicknameText = returnValue},
                    innerTextField = innerField
                ) }
            )

            Spacer(modifier = Modifier.height(6.dp))
            // With an error it shows the error string in color32 and no icon; otherwise it shows
            // the always-visible string in color11 with the visibility icon.
            JoinVisibleStateText(
                modifier = Modifier
                    .padding(start = 8.dp),
                showIcon = false,
                text = context.getString( if(contentError) {StringIds.join_nickname_error} else  {StringIds.join_always_visible}),
                color = if (contentError) {HoneyColors.color32} else {HoneyColors.color11},
                painter = if (contentError) {null} else {painterResource(id = DrawableIds.ic_visible_state)},
                startPadding = 0.dp,
                initialVisible = false,
                onVisibleChange = null
            )


        }
        // Next is enabled only while the Nickname is complete, and skip is shown according to the
        // isSkip flag carried in the state.
        JoinFooter(
            isNextEnabled = nicknameData.isComplete,
            showSkip = nicknameData.isSkip,
            complete = { viewModel.checkNickName(nicknameData.nickname)  {
                    // The check reports its result through this callback; any response other than
                    // 1 sets the error flag, which shows the error text and disables next through
                    // the effect.
                    response -> contentError = (response != 1)
                if (!contentError) {
                    manager.clearFocus()
                    complete(nicknameData)
                }
                } }  ,
            skip = { skip(Stage1JoinData.Nickname()) },
            singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
        }
}


/**
 * Registers the nickname destination under the given route.
 */
fun NavGraphBuilder.stage1NicknameScreen(
    route: String,
    data: BaseJoinData,
    viewModel: JoinViewModel,
    previousIsMain: Boolean,
    complete: (Stage1JoinData.Nickname) -> Unit,
    skip: (Stage1JoinData.Nickname) -> Unit,
    singleClickListener: SingleClickListener
) {
    composable(
        route = route,
        enterTransition = {
            if(previousIsMain) slideInFromStart() else slideInFromEnd()
        },
        exitTransition = {
            if(previousIsMain) slideOutToStart() else slideOutToEnd()
        },
    ){
        Stage1NicknameRoute(
            data = data,
            viewModel = viewModel,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}

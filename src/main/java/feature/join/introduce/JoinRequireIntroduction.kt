/*
 * Runs the sign-up step where the user picks a prompt and writes a self-introduction about it. The
 * route reads the join stage from the shared join view model and the prompt, text and prompt list
 * from the introduction view model, then passes them to a screen that reports back only through
 * callbacks. The screen keeps its own editable copy of the text and opens the prompt sheet with
 * the current draft. On completion it detects the text's language and hands an Introduction to
 * complete. Side effects from the introduction view model either forward the saved introduction to
 * the join view model for the current stage or ask the user to confirm a prompt change.
 */
package feature.join.introduce

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.feature_join.JoinViewModel
import com.zaldebex.global.feature_join.state2.JoinIntroduceViewModel
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.truncate
import com.zaldebex.global.common_util.extension.collapseWhitespace
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.handleFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.OnKeyboardVisibilityChanged
import app.ui.util.SingleClickListener
import app.ui.util.clearFocusOnTap
import app.ui.util.findActivity
import app.ui.util.singleClick
import app.res.DrawableIds
import app.res.StringIds
import app.join.JoinStage
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.core.context.LanguageDetector
import app.designsystem.textfield.HoneyInputComponent.HoneyInput
import introduce.IntroduceAction
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import component.dialog.ConfirmDialog

/**
 * Connects both view models to the screen and owns the sheet and dialog state. The join view model
 * is taken from the activity's ViewModelStore, so every join screen in that activity sees the same
 * stage. The introduction view model is scoped by Hilt to this destination. Only the SaveIntro
 * side effect and the skip dialog write to the join view model.
 */
@Composable
fun JoinRequireIntroductionRoute(
    joinViewModel: JoinViewModel = viewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
    introduceViewModel: JoinIntroduceViewModel = hiltViewModel(),
    singleClickListener: SingleClickListener
) {
    // Reading each collected state's value during composition means this route recomposes whenever
    // either view model publishes a new state.
    val stage = joinViewModel.collectAsState().value.stageType
    val profileCode = introduceViewModel.collectAsState().value.prompt
    val content = introduceViewModel.collectAsState().value.text
    val list = introduceViewModel.collectAsState().value.profileCodes

    // True while the skip confirmation dialog is shown.
    var isSkip by remember { mutableStateOf(false) }
    // The first value says whether the prompt sheet is composed. The second is the draft text
    // captured when the sheet was opened, which onSelect later passes to submitPrompt.
    var isSheetOpend by remember { mutableStateOf(Pair(false, "")) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Holds whether the change-prompt dialog is shown and the prompt the view model proposed in a
    // SubmitPrompt side effect.
    var promptSuggest by remember { mutableStateOf(Pair(false, ProfileCodeModel())) }
    val scope = rememberCoroutineScope()

    // 선택된 질문이 바뀌면 바텀시트를 닫는다.
    LaunchedEffect(profileCode) {
        // The work runs in the remembered scope rather than the effect's own scope. It hides the
        // sheet if it is showing, waits a further 100 ms and then removes it from composition. The
        // effect also runs on the first composition, when the sheet is normally not open.
        scope.launchCoroutine {
            if (sheetState.isVisible) {
                sheetState.hide()
            }
            delay(100)
            isSheetOpend = false to ""
        }
    }

    // A SaveIntro is routed by stage: STAGE2 calls saveJoinStep, STAGE2EMPTY calls saveEmptyStep,
    // and any other stage drops the introduction.
    introduceViewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is IntroduceAction.SaveIntro -> when (stage) {
                JoinStage.STAGE2 -> joinViewModel.saveJoinStep(sideEffect.introduction)
                JoinStage.STAGE2EMPTY -> joinViewModel.saveEmptyStep(sideEffect.introduction)
                else -> {}
            }
            is IntroduceAction.SubmitPrompt -> {
                promptSuggest = Pair(true, sideEffect.prompt)
            }
        }
    }

    // Opening the sheet first sets the flag to false, which removes any existing PromptBottomSheet
    // from composition. After 100 ms it composes the sheet again with the new draft. Each opening
    // therefore starts from a fresh sheet that carries the text typed so far.
    val showLanguageBottomSheet: (String) -> Unit = { agoContent ->
        scope.launch {
            isSheetOpend = false to ""
            delay(100)
            isSheetOpend = true to agoContent
        }
    }

    // complete receives the introduction view model's saveIntroduction. skip only raises the local
    // confirmation dialog.
    JoinRequireIntroductionScreen(
        title = profileCode,
        content = content,
        showTitleBottomSheet = showLanguageBottomSheet,
        complete = introduceViewModel::saveIntroduction,
        skip = {
            isSkip = true
        },
        singleClickListener = singleClickListener
    )

    // Confirming a skip saves an empty Introduction(). STAGE2EMPTY goes through saveEmptyStep, and
    // every other stage goes through saveJoinStep. This differs from the SaveIntro branch, which
    // ignores stages other than the two it names.
    if (isSkip) {
        ConfirmDialog(
            title = stringResource(StringIds.join_skip_title),
            titleStyle = HoneyFontWeight.Bold,
            titleFontSize = 20.dp.value,
            bodyText = stringResource(StringIds.join_skip_content),
            confirmText = stringResource(StringIds.join_skip_confirm),
            dismissText = null,
            dismiss = {
                isSkip = false
            },
            confirm = {
                isSkip = false
                if (stage == JoinStage.STAGE2EMPTY) joinViewModel.saveEmptyStep(Stage2JoinData.Introduction())
                else joinViewModel.saveJoinStep(
                    Stage2JoinData.Introduction()
                )
            }
        )
    }

    // The sheet marks the current prompt as the only selected item. onClose hides the sheet with
    // its animation before removing it. onDismiss removes it immediately, because the sheet has
    // already been dismissed by the user.
    if (isSheetOpend.first) {
        PromptBottomSheet(
            sheetState = sheetState,
            selectedItems = listOf(profileCode),
            items = list,
            onSelect = {
                scope.launchCoroutine {
                    // Sends the chosen prompt together with the draft captured when the sheet was
                    // opened, not the text at the moment of selection.
                    introduceViewModel.submitPrompt(it, isSheetOpend.second)
                }
            },
            onClose = {
                scope.launchCoroutine {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    }
                    delay(100)
                    isSheetOpend = false to ""
                }
            },
            onDismiss = {
                isSheetOpend = false to ""
            }
        )
    }

    // Confirming applies the suggested prompt through setPrompt and then clears the pair.
    // Dismissing only clears it. In both cases the stored suggestion is reset to an empty
    // ProfileCodeModel.
    if (promptSuggest.first) {
        ConfirmDialog(
            title = stringResource(StringIds.change_prompt_title),
            bodyText = stringResource(StringIds.change_prompt_content),
            dismiss = {
                promptSuggest = Pair(false, ProfileCodeModel())
            },
            confirm = {
                introduceViewModel.setPrompt(promptSuggest.second)
                promptSuggest = Pair(false, ProfileCodeModel())
            }
        )
    }

}

/**
 * Stateless toward the view models. It keeps the draft text and the last prompt it has seen
 * locally, and reports prompt-sheet requests, completion and skip through the callbacks. The
 * footer's Next button needs a non-blank prompt and a draft of at least 15 characters.
 */
@Composable
fun JoinRequireIntroductionScreen(
    title: ProfileCodeModel,
    content: String,
    showTitleBottomSheet: (String) -> Unit,
    complete: (Stage2JoinData.Introduction) -> Unit,
    skip: () -> Unit,
    singleClickListener: SingleClickListener
) {
    // 1) state
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Seeded from content only on the first composition. Later changes to content arrive through
    // the LaunchedEffect(content) below.
    var questionState by remember { mutableStateOf(content) }
    // Remembers the previous prompt so the title effect can tell an initial assignment apart from
    // a switch between prompts.
    var languageState by remember { mutableStateOf(ProfileCodeModel()) }

    // 키보드가 올라오면 맨 아래로 스크롤한다.
    OnKeyboardVisibilityChanged { isVisible ->
        scope.launch {
            if (isVisible) {
                // Int.MAX_VALUE is clamped to the scroll state's maximum, so this animates to the
                // bottom of the column. Hiding the keyboard leaves the scroll position as it is.
                scrollState.animateScrollTo(Int.MAX_VALUE)
            }
        }
    }

    // 질문이 바뀌면 입력 내용을 비우고 입력창에 포커스를 준다.
    LaunchedEffect(title) {
        // The draft is cleared only when a non-blank prompt was already set. Example: going from
        // blank to prompt A keeps any restored text, while going from prompt A to prompt B empties
        // the field.
        if (languageState.value.isNotBlankString()) {
            questionState = ""
        }
        languageState = title
        if (languageState.value.isNotBlankString()) {
            // When the new prompt is non-blank, the screen waits 300 ms and then focuses the
            // input, which brings up the keyboard. A blank prompt gets no focus because the input
            // is not composed for it.
            delay(300)
            focusRequester.requestFocus()
        }
    }

    LaunchedEffect(content) {
        // Overwrites the local draft, including any unsaved edits, whenever the view model
        // publishes different text.
        questionState = content
    }

    // Screen
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .clearFocusOnTap(focusManager),
    ) {
        // Content
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
                .verticalScroll(scrollState)
        ) {
            // Header Title Texts
            JoinTitle(
                title = stringResource(StringIds.join_introduction_title),
                subtitle = stringResource(StringIds.join_introduction_sub_title),
                iconRes = DrawableIds.ic_default
            )

            Spacer(Modifier.height(60.dp))
            // 질문 선택
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .drawBehind {
                        // Draws a 1 dp line along the bottom edge of the row as an underline for
                        // the prompt selector.
                        val strokeWidth = 1.dp.toPx()
                        drawLine(
                            HoneyColors.color5,
                            Offset(0f, size.height),
                            Offset(size.width, size.height),
                            strokeWidth,
                            StrokeCap.Square
                        )
                    }
                    .singleClick {
                        // Clears focus so the keyboard closes, then opens the sheet with the
                        // current draft so it can be carried into the prompt change.
                        focusManager.clearFocus()
                        showTitleBottomSheet(questionState)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the last seen prompt, or "Question" when it is empty. The colour depends
                // on the incoming title rather than languageState.
                HoneyText(
                    text = languageState.value.ifEmpty { "Question" },
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = if (title.value.isEmpty()) HoneyColors.getTitleTextColor() else HoneyColors.getBodyTextColor(),
                    fontSize = 20.dp,
                    fontWeight = HoneyFontWeight.Regular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(id = DrawableIds.more),
                    contentDescription = "more"
                )
            }

            // 멀티라인 텍스트 입력
            if (title.value.isNotBlankString()) {
                // Composed only once a prompt is chosen. It places a live character count of the
                // draft above the bottom-right corner of the input.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    Row(modifier = Modifier.padding(bottom = 6.dp)) {
                        HoneyText(
                            text = questionState.length.toString(),
                            color = HoneyColors.color32,
                            fontWeight = HoneyFontWeight.Bold
                        )
                        HoneyText(
                            text = "",
                            color = HoneyColors.getBodyTextColor(),
                            fontWeight = HoneyFontWeight.Regular
                        )
                    }
                }

                // Every edit passes through collapseWhitespace and then truncate(250) before it is
                // stored. The counter and the 15-character Next threshold therefore measure the
                // stored text.
                HoneyInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .background(HoneyColors.color34, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                        .focusRequester(focusRequester),
                    inputText = questionState,
                    fontSize = 16.dp,
                    singleLine = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                    onDone = { focusManager.clearFocus() },
                    onValueChange = {
                        questionState = it.collapseWhitespace().truncate(250)
                    },
                    decorationBox = { innerTextField ->
                        innerTextField()
                        if (questionState.isEmpty()) {
                            // The hint appears only while the draft is empty and is drawn after
                            // the text field.
                            HoneyText(
                                text = stringResource(StringIds.join_introduction_hint),
                                color = HoneyColors.getBodyTextColor(),
                                fontSize = 16.dp,
                                fontWeight = HoneyFontWeight.Regular
                            )
                        }
                    },
                )
            }

            // Shows the introduction notice without its icon, because showIcon is false.
            JoinVisibleStateText(
                modifier = Modifier.padding(top = 6.dp),
                showIcon = false,
                text = stringResource(StringIds.join_introduction_notice),
                painter = painterResource(id = DrawableIds.ic_notice)
            )

            Spacer(Modifier.height(24.dp))
            // The footer enables Next for a draft of at least 15 characters, counted before
            // trimming, once a prompt is set. On Next, language detection runs in this screen's
            // scope on the trimmed text. A result of "auto" or an error falls back to
            // InitialConstants.defaultLanguage. Either path calls complete with Introduction(true,
            // title, trimmed text, language). Whether Skip is shown comes from a default
            // Introduction's isSkip.
            Spacer(Modifier.weight(1f))

            // 네비게이션 버튼
            JoinFooter(
                isNextEnabled = questionState.length >= 15 && title.value.isNotBlankString(),
                showSkip = Stage2JoinData.Introduction().isSkip,
                complete = {
                    focusManager.clearFocus()
                    var language = ""
                    // 입력한 글의 언어를 감지하고, 실패하면 기본 언어로 저장한다.
                    LanguageDetector.detectLanguageState(questionState.trim())
                        .handleFlow(
                            onSuccess = { code ->
                                language = if (code == "auto") InitialConstants.defaultLanguage else code
                                complete(
                                    Stage2JoinData.Introduction(true, title, questionState.trim(), language)
                                )
                            },
                            onError = {
                                language = InitialConstants.defaultLanguage
                                complete(
                                    Stage2JoinData.Introduction(true, title, questionState.trim(), language)
                                )
                            }
                        )
                        .launchIn(scope)
                },
                skip = {
                    focusManager.clearFocus()
                    skip()
                },
                singleClickListener = singleClickListener
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}


/**
 * Registers the step on the navigation graph. When reverseAnimation is false it slides in from the
 * end and out to the start. When true it slides in from the start and out to the end, which suits
 * backward navigation.
 */
fun NavGraphBuilder.joinRequireIntroductionScreen
            (
    route: String,
    reverseAnimation: Boolean,
    singleClickListener: SingleClickListener,
) {
    composable(
        route = route,
        enterTransition = { if (reverseAnimation) slideInFromStart() else slideInFromEnd() },
        exitTransition  = { if (reverseAnimation) slideOutToEnd() else slideOutToStart() }
    ) {
        // Uses the route's default view models, so only the click listener is threaded through
        // navigation.
        JoinRequireIntroductionRoute(singleClickListener = singleClickListener)
    }
}

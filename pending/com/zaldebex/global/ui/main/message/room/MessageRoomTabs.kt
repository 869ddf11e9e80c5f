/*
 * Builds the message room screen in Compose. The screen is a tab row over a horizontal pager, then
 * a footer with media buttons or search controls, then a text input row, with overlays on top for
 * head-up notices, a zoom preview and a speech-to-text bottom sheet. renderContent keeps all
 * screen-local state in remembered holders and hands them to small callback and effect objects, so
 * several of those objects read and write the same holders. The externally supplied tabState
 * decides what is enabled and which page is selected, and reading its value during composition
 * recomposes the screen when it changes. Effects keyed on the room event, the selected page, sheet
 * visibility and search mode restart whenever their keys change.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chat.FooterBinding
import chat.ImageComponent
import app.chat.component.SpeechToTextScreen
import chat.ViewEditText
import chatmodel.SpeechToTextState
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.zaldebex.global.common_model.HeadUpData
import com.zaldebex.global.common_model.message.room.MessageRoomTabState
import com.zaldebex.global.common_util.extension.isNotBlankString
import common.ChatSheetDefaults
import common.PickerMode
import common.clearFocusOnTap
import headup.HeadUpNotification
import resource.R
import sheet.ChatBottomSheet
import app.theme.HoneyColors
import app.ui.util.EffectRunner
import app.ui.util.SingleClickListener
import util.rippleClickable
import util.singleClickable
import app.ui.zoom.ZoomingScreen

/**
 * Holds the inputs for the tabbed room screen. initialPage is only read when the pager state is
 * first created, because rememberPagerState keeps that state afterwards, so changing it on a live
 * screen has no effect. tabState and pageState are State objects owned outside this class and are
 * read during composition.
 */
class MessageRoomTabs(
    private val initialPage: Int,
    private val tabState: State<MessageRoomTabState>,
    private val activity: MessageRoomActivity,
    private val pageState: State<Int?>
) {
    /**
     * Forwards to renderContent, so an instance can be called like a composable function, e.g.
     * tabs(listener).
     */
    @Composable
    operator fun invoke(singleClickEvent: SingleClickListener) {
        renderContent(singleClickEvent)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderContent(singleClickEvent: SingleClickListener) {
        // Starts on initialPage with a page offset of 0f, and MessageRoomTabsPageCount supplies
        // the page count. This one pager state drives both the TabRow selection and the
        // HorizontalPager.
        val pagerState = rememberPagerState(initialPage, 0f, MessageRoomTabsPageCount)
        // Is true on every page except the first: currentPage 0 gives false, while 1 or 2 give
        // true. Because it is derived, readers recompose only when the boolean flips, not when
        // moving from page 1 to page 2.
        val isScrolledToEnd = remember {
            derivedStateOf { pagerState.currentPage > 0 }
        }
        val coroutineScope = rememberCoroutineScope()
        val isTabClicked = remember { mutableStateOf(false) }
        // Both of these simply mirror isScrolledToEnd, one as-is and one negated, so they follow
        // the pager's current page and not a list scroll position.
        val isMessageListAtBottom = remember {
            derivedStateOf { isScrolledToEnd.value }
        }
        val isListScrollPositionNotAtBottom = remember {
            derivedStateOf { isScrolledToEnd.value.not() }
        }
        // Gates the BackHandler, the bottom sheet block at the end and MessageRoomTabsLaunch3. It
        // is the key that restarts that effect.
        val bottomSheetVisible = remember { mutableStateOf(false) }
        val panelOpen = remember { mutableStateOf(false) }
        // messageText and sendState start as "" and WAIT. They are shared by SearchQueryHandler,
        // SendMessageHandler and the speech-to-text screen, so a write through any one of them is
        // seen by the others.
        val messageText = remember { mutableStateOf("") }
        val sendState = remember { mutableStateOf(SpeechToTextState.WAIT) }
        // The draft and the search query are separate buffers. Switching searchMode shows the
        // other one without clearing either.
        val draftText = remember { mutableStateOf("") }
        val searchText = remember { mutableStateOf("") }
        // The FocusRequester is kept in a remembered holder so the same instance reaches the
        // focus-clearing action, MessageRoomTabsLaunch4 and the text field across recompositions.
        val focusRequesterState = remember { mutableStateOf(FocusRequester()) }
        val focusManager = LocalFocusManager.current
        val inputFocused = remember { mutableStateOf(false) }
        // This holder and the four around it (labelText, zoomVisible, alphaValue, anchorOffset)
        // are handed to every pager page and read by the zoom overlay near the end of the Box.
        val pressOffsetState = remember { mutableStateOf(Offset.Zero) }
        val labelText = remember { mutableStateOf("") }
        val zoomVisible = remember { mutableStateOf(false) }
        val alphaValue = remember { mutableFloatStateOf(1f) }
        val anchorOffset = remember { mutableStateOf(Offset.Zero) }
        // Toggled by the input-frame icon via MessageRoomTabsToggleAction. It is also passed to
        // the pager, the search footer's send action and MessageRoomTabsLaunch4.
        val searchMode = remember { mutableStateOf(false) }

        // A disabled input wins over search mode. For example, disabled with disabledHintRes =
        // null falls back to message_input_hint even while searchMode is true.
        val placeholderTextId = when {
            tabState.value.isInputDisabled -> tabState.value.disabledHintRes ?: R.string.message_input_hint
            searchMode.value -> R.string.message_search_hint
            else -> R.string.message_input_hint
        }
        // Uses the same precedence as the hint: the disabled icon first, then the selected icon in
        // search mode, otherwise the default.
        val bgImageRes = if (tabState.value.isInputDisabled) R.drawable.ic_gif_disabled else if (searchMode.value) R.drawable.ic_gif_selected else R.drawable.ic_gif
        val bgImage = painterResource(bgImageRes)
        // Both branches use the same padding. Only the enabled branch adds the click that toggles
        // searchMode, so a disabled input cannot enter search mode through this icon.
        val inputFrameValue = if (tabState.value.isInputDisabled) Modifier.padding(8.dp, 10.dp) else Modifier.padding(8.dp, 10.dp)
            .singleClickable(onClick = MessageRoomTabsToggleAction(searchMode))

        // Is false whenever search mode is on, whatever the draft holds. With searchMode off and
        // draft "hi" it is true; with the draft all blanks it is false.
        val isDraftNotBlank = !searchMode.value && draftText.value.isNotBlankString()
        val speechSuccessIconValue = if (isDraftNotBlank) R.drawable.ic_send_active else R.drawable.ic_send_inactive
        // The send click exists only when isDraftNotBlank is true. Otherwise the icon gets padding
        // alone and ignores taps, matching the inactive drawable chosen above.
        val sendIconValue = if (isDraftNotBlank) Modifier.padding(9.dp)
            .rippleClickable(12.dp, onClick = SendMessageAction(activity, draftText, searchText))
        else Modifier.padding(9.dp)
        val placeholderText = stringResource(placeholderTextId)

        val headUpVisible = remember { mutableStateOf(false) }
        val headUpData = remember { mutableStateOf(HeadUpData()) }
        // Converts the balloon margins to pixels with the current density. At density 2.0, 12.dp
        // becomes 24f and 10.dp becomes 20f.
        val marginEnd = with(LocalDensity.current) { 12.dp.toPx() }
        val marginBottom = with(LocalDensity.current) { 10.dp.toPx() }
        val pickerMode = remember { mutableStateOf(PickerMode.NONE) }

        // The builder config and the balloon content both receive pickerMode, which starts at
        // NONE, so they share its value.
        val balloonBuilder = rememberBalloonBuilder(block = PickerMenuBalloonConfig(marginEnd, marginBottom, pickerMode))

        // Both handlers are rebuilt on each recomposition. They capture the same remembered
        // holders, so no state is lost.
        val onClick = SearchQueryHandler(sendState, activity, messageText)
        val sendHandler = SendMessageHandler(activity, messageText, sendState, bottomSheetVisible)
        val roomChatEnabled = bottomSheetVisible.value
        // Back presses are intercepted only while the bottom sheet is visible. Otherwise they pass
        // on to the next enabled back handler.
        BackHandler(roomChatEnabled, onBack = BackHandlerAction(sendHandler, bottomSheetVisible))
        // Restarts whenever tabState's roomEvent changes, cancelling the run started for the
        // previous event.
        LaunchedEffect(
            tabState.value.roomEvent,
            MessageRoomTabsLaunch1(activity, tabState, null)
        )
        val pageIndex = tabState.value.selectedPage
        // This is the same State object, not a copy of its value, so the effect below can read
        // later values of tabState while it runs.
        val tabSnapshot = tabState
        // Re-runs when the selected page in tabState changes. The pager state is passed in so the
        // effect can act on the pager.
        LaunchedEffect(pageIndex, MessageRoomTabsLaunch2(pagerState, tabSnapshot, null))
        // Keyed on sheet visibility. In this file, panelOpen is handed only to this effect, so the
        // speech panel can appear only after the effect sets it.
        LaunchedEffect(bottomSheetVisible.value, MessageRoomTabsLaunch3(bottomSheetVisible, panelOpen, null))
        // Re-runs on every search-mode toggle, with access to the shared focus requester.
        LaunchedEffect(searchMode.value, MessageRoomTabsLaunch4(activity, searchMode, focusRequesterState, null))
        // Starts false, and in this file only MessageRoomTabsLaunch5 receives the holder. The four
        // media buttons read it as their enabled flag, so they stay disabled until it becomes
        // true.
        val flag = remember { mutableStateOf(false) }
        EffectRunner(MessageRoomTabsLaunch5(coroutineScope, flag, null))
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // Tapping anywhere in the column clears focus through the focus manager, with
            // MessageRoomTabsFocusAction given the shared requester.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(color = Color.White)
                    .clearFocusOnTap(focusManager, MessageRoomTabsFocusAction(focusRequesterState))
            ) {
                // The balloon's content shows the picker menu built from pickerMode and pageState.
                // The anchored header receives the balloon window handle along with the tab state
                // and focus manager.
                Balloon(
                    builder = balloonBuilder,
                    balloonContent = {
                        MessageRoomTabsContentAction(activity, pickerMode, pageState)
                    }
                ) { balloonWindow ->
                    MessageRoomTabsContent(balloonWindow, pickerMode, activity, tabState, focusManager)
                }
                // The selection follows pagerState.currentPage, so swiping the pager moves the
                // selected tab.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.height(40.dp),
                    backgroundColor = Color.White,
                    contentColor = HoneyColors.tabContentColor()
                ) {
                    // Tab items receive the pager state and coroutine scope. isTabClicked is
                    // shared with every pager page.
                    MessageRoomTabItems(
                        isMessageListAtBottom,
                        coroutineScope,
                        pagerState,
                        isListScrollPositionNotAtBottom,
                        isTabClicked
                    )
                }
                // The weight makes the pager area take all the height left between the tab row and
                // the footer.
                Box(modifier = Modifier.weight(weight = 1f)) {
                    // Composes one extra page beyond the visible one, so a neighbouring page is
                    // already built when the user swipes to it.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        beyondBoundsPageCount = 1
                    ) { page ->
                        MessageRoomTabsPager(
                            page,
                            activity,
                            isTabClicked,
                            headUpVisible,
                            headUpData,
                            zoomVisible,
                            anchorOffset,
                            pressOffsetState,
                            labelText,
                            alphaValue,
                            tabState,
                            isScrolledToEnd,
                            pageState,
                            coroutineScope,
                            pagerState,
                            searchMode
                        )
                    }
                    // Declared after the pager in the same Box, so it draws over the pager's
                    // bottom 6.dp.
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .align(Alignment.BottomCenter),
                        onDraw = MessageRoomTabsCanvas
                    )
                    // Chips appear only when the input is enabled, search mode is off and tabState
                    // asks for the quick menu. They float 12.dp above the bottom of the pager.
                    if (tabState.value.isInputDisabled.not() && searchMode.value.not() && tabState.value.isQuickMenuVisible) {
                        LazyRow(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 12.dp),
                            content = MessageRoomTabsChips(tabState, activity)
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                ) {
                    // In search mode the media button row is replaced by the search footer. Its
                    // send action also receives searchMode.
                    if (searchMode.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 8.dp,
                                    bottom = 12.dp,
                                )
                        ) {
                            // The footer is given the current tabState value and the search
                            // buffer. Its four callbacks each receive the activity, and the send
                            // callback also gets both search holders.
                            FooterBinding(
                                tabState = tabState.value,
                                tabEntryingBody = searchText.value,
                                onTabTextSearchClick = MessageRoomTabsSearch(activity),
                                onTabActionDeactivateTapClick = MessageRoomTabsDeactivate(
                                    activity
                                ),
                                onTabActionResetTapClick = MessageRoomTabsReset(activity),
                                onSendSearchQuery = MessageRoomTabsSend(
                                    activity,
                                    searchText,
                                    searchMode
                                ),
                            )
                        }
                    } else {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 8.dp,
                                    bottom = 4.dp,
                                )
                        ) {
                            Spacer(
                                modifier = Modifier.width(12.dp),
                            )
                            // All four media buttons share the same enabled flag. Each click
                            // handler receives the single-click listener and the focus manager.
                            ImageComponent(
                                drawableResId = R.drawable.ic_media_album,
                                isEnabled = flag.value,
                                onClick = MediaItemBox(singleClickEvent, focusManager, activity)
                            )
                            Spacer(
                                modifier = Modifier.width(8.dp),
                            )
                            ImageComponent(
                                drawableResId = R.drawable.ic_media_camera,
                                isEnabled = flag.value,
                                onClick = MediaItemBoxSecond(singleClickEvent, focusManager, activity, tabState)
                            )
                            Spacer(
                                modifier = Modifier.width(8.dp),
                            )
                            ImageComponent(
                                drawableResId = R.drawable.ic_media_gift,
                                isEnabled = flag.value,
                                onClick = MediaItemBoxThird(singleClickEvent, focusManager, activity, tabState)
                            )
                            Spacer(
                                modifier = Modifier.width(8.dp),
                            )
                            ImageComponent(
                                drawableResId = R.drawable.ic_media_sticker,
                                isEnabled = flag.value,
                                onClick = MediaItemBoxFourth(singleClickEvent, focusManager, activity, tabState)
                            )
                        }
                    }
                    // Input row: mode toggle, text field with speech button, send button
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp)
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both the icon and the clickable frame are computed above from the
                        // disabled and search-mode flags.
                        Image(
                            painter = bgImage,
                            contentDescription = "gif",
                            modifier = inputFrameValue
                        )
                        // The frame style follows disabled, then focused, then the default. Focus
                        // only adds a 1.dp border over the normal background, while disabled swaps
                        // the background colour.
                        Row(
                            modifier = if (tabState.value.isInputDisabled)
                                Modifier
                                    .weight(weight = 1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(color = HoneyColors.inputDisabledBackground())
                            else if (inputFocused.value) {
                                Modifier
                                    .weight(weight = 1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .border(
                                        width = 1.dp,
                                        color = HoneyColors.inputFocusedBorder(),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .background(color = HoneyColors.inputBackground())
                            }
                            else Modifier
                                .weight(weight = 1f)
                                .clip(RoundedCornerShape(8.dp))
                                .background(color = HoneyColors.inputBackground()),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows and edits whichever buffer matches the current mode. The
                            // change callback checks searchMode at call time, so typing never
                            // writes into the hidden buffer. Focus changes are copied into
                            // inputFocused for the frame style above.
                            ViewEditText(
                                Modifier
                                    .weight(1f)
                                    .padding(
                                        start = 16.dp,
                                        top = 9.dp,
                                        bottom = 10.dp
                                    )
                                    .onFocusChanged { focus ->
                                        inputFocused.value = focus.isFocused
                                    },
                                if (searchMode.value) searchText.value else draftText.value,
                                placeholderText,
                                { newText ->
                                    if (searchMode.value) {
                                        searchText.value = newText
                                    } else {
                                        draftText.value = newText
                                    }
                                },
                                tabState.value.isInputDisabled.not(),
                                false,
                                3,
                                focusRequester = focusRequesterState.value,
                                focusManager = focusManager
                            )
                            // The speech button is left out entirely while input is disabled. Its
                            // click gets the focus manager and the sheet-visibility holder.
                            if (!tabState.value.isInputDisabled) {
                                Image(
                                    painter = painterResource(R.drawable.ic_speak_to_text),
                                    contentDescription = "speak_to_text",
                                    modifier = Modifier.rippleClickable(
                                        12.dp,
                                        onClick = MessageRoomTabsSpeech(focusManager, activity, bottomSheetVisible)
                                    )
                                )
                            }
                        }
                        // Uses the drawable and modifier chosen earlier from isDraftNotBlank.
                        Image(
                            painter = painterResource(speechSuccessIconValue),
                            contentDescription = "send_button",
                            modifier = sendIconValue
                        )
                    }
                }
            }

            // Declared after the column in the same Box, so the notice draws on top of the screen.
            // Dismissal receives the visibility holder.
            HeadUpNotification(
                modifier = Modifier,
                message = headUpData.value,
                visible = headUpVisible.value,
                onDismiss = MessageRoomTabsDismiss(headUpVisible),
                onAction = MessageRoomTabsHeadUp(activity)
            )
            // The overlay and its animations exist only while zoomVisible is true. Each time it
            // appears, the animations start at their current targets rather than animating from a
            // previous value.
            if (zoomVisible.value) {
                val animatedAlpha = animateFloatAsState(
                    targetValue = alphaValue.floatValue,
                    label = ""
                )
                val animatedOffset = animateOffsetAsState(
                    targetValue = anchorOffset.value,
                    label = ""
                )
                // Keyed on the animated values, so it restarts each time either value changes
                // during an animation.
                LaunchedEffect(
                    animatedAlpha.value,
                    animatedOffset.value,
                    MessageRoomTabsAnimate(
                        animatedAlpha,
                        animatedOffset,
                        pressOffsetState,
                        zoomVisible,
                        null
                    )
                )
                // The animated alpha value is passed as the scale, and the press position places
                // the label.
                ZoomingScreen(
                    message = labelText.value,
                    position = pressOffsetState.value,
                    scale = animatedAlpha.value,
                    offset = animatedOffset.value
                )
            }
        }
        // Composed only while the sheet is visible. Hiding it removes the sheet and the speech
        // panel from composition.
        if (bottomSheetVisible.value) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                ChatBottomSheet(
                    Modifier.fillMaxSize(),
                    25,
                    bottomSheetVisible.value,
                    onVisibilityChange = MessageRoomTabsDismissSheet(
                        bottomSheetVisible
                    ),
                    shape = ChatSheetDefaults.shape()
                )
                // The speech panel needs both the sheet to be visible and panelOpen to be true. It
                // reads the shared sendState and messageText, and relays sends through the same
                // sendHandler the back handler uses.
                if (panelOpen.value) {
                    SpeechToTextScreen(
                        stateValue = sendState.value,
                        messageText = messageText.value,
                        leadingIconClicked = MessageRoomTabsPick(activity, onClick),
                        clearMessageCallBack = MessageRoomTabsSendState(sendState),
                        clearTextCallBack = MessageRoomTabsClear(sendState, messageText),
                        trailingIconClicked = MessageRoomTabsRelay(activity, sendHandler),
                        sendMessageComposable = MessageRoomTabsSendAction(sendHandler)
                    )
                }
            }
        }
    }
}

/*
 * Bundles the edit-profile screen's Compose state holders, pager, scroll and bottom sheet state,
 * focus manager, view model and coroutine scope into one callable object. When it is invoked from
 * composition with a click listener, it wraps EditProfileBodyContent in NoRippleTheme and forwards
 * every captured value unchanged, passing the listener as clickAction. It keeps no state of its
 * own. Each MutableState and state object is shared by reference with whoever created it, so
 * changes made inside the body content show up in the caller's holders, and the caller's changes
 * show up in the body.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.ui.util.SingleClickListener
import app.theme.HoneyTheme.NoRippleTheme
import kotlinx.coroutines.CoroutineScope

/**
 * Only references are stored. Building a new instance with freshly created holders starts the
 * screen's UI state over, while reusing remembered holders keeps it.
 */
internal class EditProfileScreenLambda(
    private val introductionScreenShown: MutableState<Boolean>,
    private val isImageClicked: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val mediaList: List<Any>,
    private val bottomSheetDragAmount: MutableFloatState,
    private val manualDragPx: MutableState<Long>,
    private val search: MutableState<String>,
    private val state: State<EditProfileState>,
    private val focusManager: FocusManager,
    private val viewModel: EditProfileViewModel,
    private val searchInCountry: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val tabIndex1Count: MutableIntState,
    private val tabIndex2Count: MutableIntState,
    private val homePageTabIndex2ByteCount: MutableIntState,
    private val degreeTextShown: MutableState<Boolean>,
    private val tabIndex3Count: MutableIntState,
    private val homePageTabBottomSheetState: ModalBottomSheetState,
    private val searchInCountryTextShown: MutableState<Boolean>,
    private val optionState: MutableState<EditOption>,
    private val guideShown: MutableState<Boolean>,
) {
    /**
     * This must run inside composition. The listener is taken per call rather than stored, so each
     * invocation can supply a different one.
     */
    @Composable
    operator fun invoke(singleClickEventListener: SingleClickListener) {
        // Wrapping here puts the whole body under NoRippleTheme at once, instead of each child
        // applying it separately.
        NoRippleTheme {
            EditProfileBodyContent(
                introductionScreenShown = introductionScreenShown,
                isImageClicked = isImageClicked,
                clickAction = singleClickEventListener,
                pagerState = pagerState,
                mediaList = mediaList,
                bottomSheetDragAmount = bottomSheetDragAmount,
                manualDragPx = manualDragPx,
                search = search,
                state = state,
                focusManager = focusManager,
                viewModel = viewModel,
                searchInCountry = searchInCountry,
                coroutineScope = coroutineScope,
                scrollState = scrollState,
                tabIndex1Count = tabIndex1Count,
                tabIndex2Count = tabIndex2Count,
                homePageTabIndex2ByteCount = homePageTabIndex2ByteCount,
                degreeTextShown = degreeTextShown,
                tabIndex3Count = tabIndex3Count,
                homePageTabBottomSheetState = homePageTabBottomSheetState,
                searchInCountryTextShown = searchInCountryTextShown,
                optionState = optionState,
                guideShown = guideShown,
            )
        }
    }
}

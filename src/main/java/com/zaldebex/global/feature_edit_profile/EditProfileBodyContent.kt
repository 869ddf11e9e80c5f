/*
 * The function draws nothing until the loaded state holds a member. While the remembered voice
 * flag is set, the record screen replaces everything. Otherwise it draws a row of tab titles with
 * the save control, then a pager whose page 0 previews the profile and whose other page edits it.
 * Edits flow to viewModel either directly or through handler objects built fresh on each event:
 * OptionSelectionHandler for a photo slot, DimensionsChangedCallback for a swap,
 * ClearFocusResetHandler for the save. Pager position, scroll position and the sheet state all
 * come from the caller.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import res.R
import app.ui.util.SingleClickListener
import com.zaldebex.global.feature_edit_profile.compoenent.IntroductionLayout
import com.zaldebex.global.feature_edit_profile.compoenent.MyProfileContent
import com.zaldebex.global.feature_edit_profile.compoenent.PhotoLayout
import com.zaldebex.global.feature_edit_profile.compoenent.ProfileItemList
import com.zaldebex.global.feature_edit_profile.compoenent.IntroductionScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The edit screen's body (EditProfileScreenLambda
 * hands it the screen's state): the two tabs over [pagerState], a tap on a title moving to its page,
 * and the done control that saves the edits. The first page shows my profile as the loaded [state]
 * holds it (MyProfileContent); a zoom on its
 * media sets [isImageClicked]. The second page shows my photos and videos (PhotoLayout), my
 * introductions (IntroductionLayout) with the introduction screen that [introductionScreenShown]
 * opens, the voice record title and my items (ProfileItemList); the parameters none of these read
 * are taken and not used.
 */
@Composable
internal fun EditProfileBodyContent(
    introductionScreenShown: MutableState<Boolean>,
    isImageClicked: MutableState<Boolean>,
    clickAction: SingleClickListener,
    pagerState: PagerState,
    mediaList: List<Any>,
    bottomSheetDragAmount: MutableFloatState,
    manualDragPx: MutableState<Long>,
    search: MutableState<String>,
    state: State<EditProfileState>,
    focusManager: FocusManager,
    viewModel: EditProfileViewModel,
    searchInCountry: MutableState<String>,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    tabIndex1Count: MutableIntState,
    tabIndex2Count: MutableIntState,
    homePageTabIndex2ByteCount: MutableIntState,
    degreeTextShown: MutableState<Boolean>,
    tabIndex3Count: MutableIntState,
    homePageTabBottomSheetState: ModalBottomSheetState,
    searchInCountryTextShown: MutableState<Boolean>,
    optionState: MutableState<EditOption>,
    guideShown: MutableState<Boolean>,
) {
    // A null result makes the whole body empty, tabs included, until the state loads a member.
    val member = state.value.result ?: return
    // The voice introduction's record screen stands in place of the tabs while it is open; its done keeps the clip.
    val voiceScreenShown = remember { mutableStateOf(false) }
    // The flag is remembered here and not passed in, so it starts false again whenever this
    // composable re-enters composition.
    if (voiceScreenShown.value) {
        // The done callback receives url, prompt, path and duration; uploadProfileVoice gets the
        // prompt first, then url and path, with the duration converted to Long. Closing only
        // clears the flag.
        VoiceRecordScreen(
            promptList = viewModel.getSavedProfileList("PROFILE_PROMPT"),
            selectedVoice = state.value.voiceData,
            onDoneClick = { url, prompt, path, duration -> viewModel.uploadProfileVoice(prompt, url, path, duration.toLong()) },
            closeScreen = { voiceScreenShown.value = false }
        )
        // Returning takes the tabs out of composition. The pager and scroll states come from the
        // caller, so page and scroll position survive the recording.
        return
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row {
            // The list's indices 0 and 1 are the pager's page numbers, so each title animates to
            // its own page. Every tap passes through clickAction.onSingleClick first.
            listOf(StringIds.firstTabTitle, StringIds.secondTabTitle).forEachIndexed { index, title ->
                Text(
                    text = stringResource(title),
                    modifier = Modifier
                        .padding(12.dp)
                        .clickable { clickAction.onSingleClick { coroutineScope.launch { pagerState.animateScrollToPage(index) } } }
                )
            }
            // The done control: ClearFocusResetHandler drops the focus and saves through updateV2.
            Text(
                text = stringResource(R.string.editProfileSave),
                modifier = Modifier
                    .padding(12.dp)
                    .clickable { clickAction.onSingleClick { ClearFocusResetHandler(focusManager, viewModel)() } }
            )
        }
        // Page 0 is the preview and every other page is the editor. Both pages use the caller's
        // single scrollState.
        HorizontalPager(state = pagerState) { page ->
            if (page == 0) {
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    // convertMember rebuilds the preview's data from the member on each
                    // recomposition. Only the zoom flag is kept, in isImageClicked; gestures are
                    // dropped.
                    MyProfileContent(
                        profileMemberData = convertMember(member),
                        onZooming = { zooming, _, _ -> isImageClicked.value = zooming },
                        onGesture = { _, _ -> }
                    )
                }
            } else {
                // A tap on a slot selects it and opens the sheet that asks for the photo's source (a filled slot past the third offers its delete);
                // a long press and drag swaps it with the slot it is dropped on.
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    // The introduction screen appears inside the same scrolling column, above the
                    // photos, and not as a separate screen.
                    if (introductionScreenShown.value) {
                        // Its done adds or replaces depending on whether introduceModel is null,
                        // then clears the flag to hide it.
                        IntroductionScreen(viewModel, state.value.introduceModel) { introductionScreenShown.value = false }
                    }
                    // In onItemClick the view model records the slot before the option handler
                    // runs, so the sheet opens for a slot already selected.
                    PhotoLayout(
                        photoList = state.value.photoVideoList,
                        singleClickEventListener = clickAction,
                        error = state.value.error,
                        onItemClick = { index, isEdit ->
                            viewModel.onMediaSelected(index)
                            OptionSelectionHandler(focusManager, coroutineScope, optionState, tabIndex1Count, homePageTabBottomSheetState)
                                .onOptionSelected(index, isEdit)
                        },
                        // The guide opens the sheet on its pages.
                        onGuideClick = {
                            guideShown.value = true
                            coroutineScope.launch { homePageTabBottomSheetState.show() }
                        },
                        // A slot dragged onto another swaps the two.
                        onSwap = DimensionsChangedCallback(viewModel)
                    )
                    SpacerBox()
                    // A new introduction or a tapped one opens the introduction screen; the icon of
                    // any but the first removes it.
                    IntroductionLayout(
                        viewModel = viewModel,
                        introduces = member.profile.introduces,
                        error = state.value.error,
                        onClickIns = {
                            viewModel.deleteIntroduce(null)
                            introductionScreenShown.value = true
                        },
                        onClickUpd = {
                            viewModel.updateIntroduce(it)
                            introductionScreenShown.value = true
                        },
                        onClickDel = { introduceNo, index -> viewModel.removeIntroduce(introduceNo, index) },
                        onPositioned = {}
                    )
                    SpacerBox()
                    // Setting the voice flag makes the record screen replace this whole body on
                    // the next composition.
                    Text(
                        text = stringResource(R.string.voice_record_title),
                        modifier = Modifier.padding(12.dp).clickable { clickAction.onSingleClick { voiceScreenShown.value = true } }
                    )
                    // Edits made in the item list go to viewModel as each item's done is tapped.
                    ProfileItemList(viewModel, member.profile, clickAction)
                }
            }
        }
    }
}

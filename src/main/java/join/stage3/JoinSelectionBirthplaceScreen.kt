/*
 * Registers and renders the join step where the user searches for a birthplace and picks one. The
 * navigation extension adds a route with slide transitions that depend on direction. It hands off
 * to the route composable, which passes everything on to the screen. The screen keeps the draft
 * Stage3JoinData.Birthplace, the query text and the chosen place id in remembered state. A text
 * search fills the result list, tapping a result sets the place id, and an effect keyed on that id
 * fetches place details and rewrites the draft, whose isComplete flag drives the footer's next
 * button.
 */
package join.stage3

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.common_model.join.PlaceResultData
import com.zaldebex.global.common_model.join.PlaceSearchData
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.launchCoroutine as safeLaunch
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import com.zaldebex.global.feature_join.JoinViewModel
import app.res.DrawableIds
import app.res.StringIds
import app.designsystem.textfield.HoneyInputComponent.HoneyInput
import app.designsystem.textfield.JoinInputDecorationBox
import app.ui.util.SingleClickListener
import app.ui.util.clearFocusOnTap
import ui.join.HoneyChipFadeOutBox
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import ui.join.SearchResultItem
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart

/**
 * Adds the birthplace step to the nav graph under route. isForward is a plain parameter fixed when
 * the graph is built, so both transition lambdas use that direction for every navigation to this
 * route.
 */
fun NavGraphBuilder.joinSelectionBirthplaceScreen(
    route: String,
    data: BaseJoinData,
    viewModel: JoinViewModel,
    isForward: Boolean,
    complete: (Stage3JoinData.Birthplace?) -> Unit,
    skip: (Stage3JoinData.Birthplace?) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Going forward, the screen enters and leaves toward the start side. Going backward, both
    // slides are mirrored toward the end side.
    composable(
        route = route,
        enterTransition = { if (isForward) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (isForward) slideOutToStart() else slideOutToEnd() },
    ) {
        JoinSelectionBirthplaceRoute(
            data = data,
            viewModel = viewModel,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}

/**
 * Route layer that forwards every argument unchanged to the screen and creates no state of its
 * own.
 */
@Composable
fun JoinSelectionBirthplaceRoute(
    data: BaseJoinData,
    viewModel: JoinViewModel,
    complete: (Stage3JoinData.Birthplace?) -> Unit,
    skip: (Stage3JoinData.Birthplace?) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinSelectionBirthplaceScreen(
        data = data,
        viewModel = viewModel,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener
    )
}

/**
 * Owns all step state. complete receives the draft as built here, while skip always receives a
 * fresh default Birthplace, whatever the user has entered.
 */
@Composable
fun JoinSelectionBirthplaceScreen(
    data: BaseJoinData,
    viewModel: JoinViewModel,
    complete: (Stage3JoinData.Birthplace?) -> Unit,
    skip: (Stage3JoinData.Birthplace?) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The draft starts from data when data is already a Birthplace, for example when the user
    // comes back to this step, and otherwise from a default instance. remember keeps it across
    // recompositions but not after the screen leaves composition.
    var birthplace by remember {
        mutableStateOf(
            (data as? Stage3JoinData.Birthplace) ?: Stage3JoinData.Birthplace()
        )
    }
    var isExpanded by remember { mutableStateOf(false) }
    // For a completed draft the initial text is "location, country", and each part prefers its
    // translated name separately. For example, a blank transLocation with a filled transCountry
    // gives "administrativeAreaName, transCountry". An incomplete draft starts with empty text.
    var query by remember {
        mutableStateOf(
            if (birthplace.isComplete) {
                "${
                    if (birthplace.birthPlace.transLocation.isNotBlankString()) {
                        birthplace.birthPlace.transLocation
                    } else {
                        birthplace.birthPlace.administrativeAreaName
                    }
                }, ${
                    if (birthplace.birthPlace.transCountry.isNotBlankString()) {
                        birthplace.birthPlace.transCountry
                    } else {
                        birthplace.birthPlace.countryName
                    }
                }"
            } else ""
        )
    }
    // Holds the text last sent to search, or the restored text. Done and the search icon only
    // search when the current query differs from it, so submitting the same text twice does not
    // fetch again.
    var lastSelectedText by remember { mutableStateOf(query) }
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Requester attached to the text field. This screen never reassigns it, so the same requester
    // lives for the whole composition.
    var textFieldFocusState by remember { mutableStateOf(FocusRequester()) }

    // Results shown in the list. Each search replaces them with a new ArrayList, and assigning a
    // new instance is what lets the state change be seen.
    var items by remember { mutableStateOf(arrayListOf<PlaceSearchData>()) }
    var tempItem by remember {
        mutableStateOf<Any?>(null)
    }

    /** 선택된 장소 id */
    var selectedPlaceId by remember {
        mutableStateOf(
            if (birthplace.isComplete) {
                birthplace.birthPlace.placeId
            } else ""
        )
    }

    // Follows the tapped list item. Tapping the already selected item again resets it to an empty
    // PlaceSearchData.
    var placeDetailResultData by remember {
        mutableStateOf(
            if (birthplace.isComplete) {
                PlaceSearchData(birthplace.birthPlace.placeId)
            } else PlaceSearchData()
        )
    }

    // Runs on first composition and again whenever selectedPlaceId changes. A new id cancels a
    // detail fetch that is still running for the previous id.
    LaunchedEffect(selectedPlaceId) {
        if (selectedPlaceId.isNotEmpty()) {
            /** 상세주소 조회 */
            viewModel.fetchPlaceDetail(selectedPlaceId).takeIf { it.result != null }?.let {
                // Translated names are used only when transLocation and transCountry are both
                // valid. Otherwise both parts fall back together to locDetail2 and locLName,
                // unlike the initial query above, which chooses each part on its own.
                query =
                    "${
                        if (it.result?.transLocation.isValidString() && it.result?.transCountry.isValidString()) {
                            "${it.result?.transLocation}"
                        } else {
                            "${it.result?.locDetail2}"
                        }
                    }, ${
                        if (it.result?.transLocation.isValidString() && it.result?.transCountry.isValidString()) {
                            "${it.result?.transCountry}"
                        } else {
                            "${it.result?.locLName}"
                        }
                    }"
                // Replaces the draft with a complete one built from the detail result, with
                // missing fields turned into empty strings by orEmpty. copy keeps the draft's
                // other properties, such as isVisible.
                birthplace = birthplace.copy(
                    isComplete = true,
                    birthPlace = PlaceResultData(
                        placeId = selectedPlaceId,
                        locLCode = it.result?.locLCode.orEmpty(),
                        locLName = it.result?.locLName.orEmpty(),
                        locMCode = it.result?.locMCode.orEmpty(),
                        locMName = it.result?.locMName.orEmpty(),
                        locDetail1 = it.result?.locDetail1.orEmpty(),
                        locDetail2 = it.result?.locDetail2.orEmpty(),
                        transCountry = it.result?.transCountry.orEmpty(),
                        transLocation = it.result?.transLocation.orEmpty()
                    )
                )
            } ?: run {
                // When the detail call gives no result, the draft is cleared only if it does not
                // already hold this id. A restored complete draft whose re-fetch returns nothing
                // therefore stays complete.
                if (birthplace.birthPlace.placeId != selectedPlaceId) {
                    birthplace = birthplace.copy(isComplete = false, birthPlace = PlaceResultData())
                }
            }
        } else {
            // An empty id, either at an incomplete start or after a deselection, always leaves the
            // draft incomplete with an empty PlaceResultData.
            birthplace = birthplace.copy(isComplete = false, birthPlace = PlaceResultData())
        }
    }

    Column(
        modifier = Modifier
            .imePadding()
            .clearFocusOnTap(focusManager)
    ) {
        // weight(1f) gives this column the height left after the visibility toggle, footer and
        // bottom spacer, which keeps the footer pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    JoinTitle(
                        title = stringResource(StringIds.birthplaceTitle),
                        subtitle = stringResource(StringIds.birthplaceSubTitle),
                        iconRes = DrawableIds.birthplaceTitleImage,
                        expanded = isExpanded
                    )

                    // Once the screen expands, the gap under the title shrinks from 60dp to 16dp,
                    // which moves the field and the results upward.
                    Spacer(modifier = Modifier.height(if (isExpanded) 16.dp else 60.dp))

                    HoneyInput(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(top = 7.dp)
                            .focusRequester(focusRequester = textFieldFocusState)
                            .onFocusChanged {
                                // Expansion only goes one way. Focusing the field sets isExpanded,
                                // and nothing in this screen sets it back to false.
                                if (!isExpanded && it.isFocused) {
                                    isExpanded = true
                                }
                            },
                        inputText = query,
                        fontSize = 20.dp,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                        onValueChange = {
                            query = it
                        },
                        onDone = {
                            focusManager.clearFocus()
                            if (query != lastSelectedText) {
                                // The search runs in the screen's coroutine scope, and an empty
                                // query yields an empty list without calling the view model. Every
                                // result maps to a PlaceSearchData, with a null id or name
                                // replaced by an empty string.
                                coroutineScope.safeLaunch {
                                    val result = if (query == "") {
                                        emptyList()
                                    } else {
                                        viewModel.fetchLocationByText(query).result
                                    }
                                    items = ArrayList(result.map { location ->
                                        PlaceSearchData(
                                            placeId = location.placeId
                                                ?: "",
                                            placeName = location.placeName
                                                ?: ""
                                        )
                                    })
                                }

                                // Both values are set right away, before the launched search
                                // finishes, so the list area opens at once. lastSelectedText
                                // records the query even if that search then fails.
                                isExpanded = true
                                lastSelectedText = query
                            }
                        },
                        decorationBox = { innerTextField ->
                            JoinInputDecorationBox(
                                modifier = Modifier.fillMaxWidth(),
                                inputText = query,
                                hintText = stringResource(StringIds.placeSearchHint),
                                isSimple = true,
                                startIcon = painterResource(DrawableIds.searchIcon),
                                hintFontSize = 20.dp,
                                onStartIconClick = {
                                    focusManager.clearFocus()
                                    if (query != lastSelectedText) {
                                        // Same search-and-expand path as the Done action, started
                                        // from the start icon of the decoration box.
                                        coroutineScope.safeLaunch {
                                            val result = if (query == "") {
                                                emptyList()
                                            } else {
                                                viewModel.fetchLocationByText(query).result
                                            }
                                            items = ArrayList(result.map { location ->
                                                PlaceSearchData(
                                                    placeId = location.placeId
                                                        ?: "",
                                                    placeName = location.placeName
                                                        ?: ""
                                                )
                                            })
                                        }

                                        isExpanded = true
                                        lastSelectedText = query
                                    }
                                },
                                onDeleteText = {},
                                innerTextField = innerTextField
                            )
                        }
                    )

                    // Results render only when the screen is expanded and the query is not empty.
                    // Clearing the text hides the list, although items still holds the last
                    // results.
                    if (isExpanded) {
                        if (query.isNotEmpty()) {
                            LazyColumn(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                userScrollEnabled = true
                            ) {
                                // A tap selects the item, or deselects it when its id matches
                                // selectedPlaceId. For example, tapping place A selects it and the
                                // effect fetches its details; tapping A again sets the id to "",
                                // and the effect marks the draft incomplete.
                                items(items) { place ->
                                    SearchResultItem(
                                        item = place,
                                        onSelected = { item ->
                                            // 이미 선택된 아이템이면 선택 해제
                                            placeDetailResultData =
                                                if (selectedPlaceId != item.placeId) {
                                                    item
                                                } else PlaceSearchData()
                                            selectedPlaceId =
                                                if (selectedPlaceId != item.placeId) {
                                                    item.placeId
                                                } else ""
                                            focusManager.clearFocus()
                                        },
                                        selectPlaceId = selectedPlaceId,
                                        focusManager = focusManager
                                    )
                                }
                            }
                        }
                    } else {
                        // Before expansion the visibility toggle sits directly under the field.
                        // After expansion the same toggle moves to just above the footer.
                        Spacer(modifier = Modifier.height(10.dp))
                        // The toggle writes isVisible straight onto the current draft object
                        // instead of replacing the draft with copy. A later copy in the effect
                        // carries that value along.
                        JoinVisibleStateText(
                            showIcon = true,
                            text = stringResource(StringIds.visibleStateLabel),
                            startPadding = 8.dp,
                            initialVisible = birthplace.isVisible,
                            onVisibleChange = { birthplace.isVisible = it }
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The fillMaxSize column pushes this box to the bottom of the Box area, over
                    // the part below the title and field.
                    HoneyChipFadeOutBox()
                }
            }
        }

        // Expanded-state position of the visibility toggle. It starts from the draft's current
        // isVisible value.
        if (isExpanded) {
            JoinVisibleStateText(
                showIcon = true,
                text = stringResource(StringIds.visibleStateLabel),
                startPadding = 20.dp,
                initialVisible = birthplace.isVisible,
                onVisibleChange = { birthplace.isVisible = it }
            )
            Spacer(modifier = Modifier.height(10.dp))
        }

        // Next is enabled only while the draft is complete, and the skip button is shown according
        // to the draft's isSkip. The complete action logs the draft after handing it on.
        JoinFooter(
            isNextEnabled = birthplace.isComplete,
            showSkip = birthplace.isSkip,
            complete = {
                complete(birthplace)
                Log.d("test12301", birthplace.toString())
            },
            skip = { skip(Stage3JoinData.Birthplace()) },
            singleClickListener = singleClickListener
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

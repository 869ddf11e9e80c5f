/*
 * Builds the sign-up step where the user sets where they live, and registers it as a navigation
 * destination. joinRequireLiveScreen adds the route, JoinRequireLiveRoute forwards its arguments
 * unchanged, and JoinRequireLiveScreen holds all the state. A Stage2JoinData.Live answer is filled
 * in one of two ways. It can come from the device location, fetched once while the location flow
 * and viewModel.isEnabled are both true. It can also come from a place picked among text-search
 * suggestions, whose placeId drives a detail fetch. The footer hands the answer to complete, or a
 * fresh Live() to skip.
 */
package join.stage2

import android.util.Log
import androidx.compose.foundation.background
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
import androidx.compose.runtime.collectAsState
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
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.LocationInfoModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.feature_join.JoinViewModel
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.core.context.AppConfig
import app.designsystem.textfield.HoneyInputComponent.HoneyInput
import app.designsystem.textfield.JoinInputDecorationBox
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.clearFocusOnTap
import ui.join.HoneyChipFadeOutBox
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import ui.join.SearchResultItem

/**
 * Adds the destination for route. isForward picks both directions: forward enters from the start
 * side and exits toward it, and backward uses the end-side slides.
 */
fun NavGraphBuilder.joinRequireLiveScreen(
    route: String,
    data: BaseJoinData,
    viewModel: JoinViewModel,
    isForward: Boolean,
    complete: (Stage2JoinData.Live) -> Unit,
    skip: (Stage2JoinData.Live) -> Unit,
    singleClickListener: SingleClickListener,
) {
    composable(
        route = route,
        enterTransition = { if (isForward) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (isForward) slideOutToStart() else slideOutToEnd() }
    ) {
        JoinRequireLiveRoute(
            data = data,
            viewModel = viewModel,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}

/**
 * Pass-through between the navigation entry and the screen; it adds no state or behaviour of its
 * own.
 */
@Composable
fun JoinRequireLiveRoute(
    data: BaseJoinData,
    viewModel: JoinViewModel,
    complete: (Stage2JoinData.Live) -> Unit,
    skip: (Stage2JoinData.Live) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinRequireLiveScreen(data, viewModel, complete, skip, singleClickListener)
}

/**
 * Reads data only when it is already a Stage2JoinData.Live. Any other BaseJoinData starts from an
 * empty Live(), so Next is disabled until a place is filled.
 */
@Composable
fun JoinRequireLiveScreen(
    data: BaseJoinData, viewModel: JoinViewModel,
    complete: (Stage2JoinData.Live) -> Unit,
    skip: (Stage2JoinData.Live) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Current value of AppConfig.locationEnabledFlow(). When true, it allows the device-location
    // lookup and the label rewrite in the place-detail effect.
    val isLocationPending by AppConfig.locationEnabledFlow().collectAsState()
    // Latest device coordinates. The location effect is keyed on this value, so a new pair
    // restarts it; first and second go to fetchLocationInfo in that order.
    val loc by viewModel.location.collectAsState()
    // The answer under construction. The footer enables Next from its isComplete and passes it to
    // complete.
    var live by remember { mutableStateOf(if (data is Stage2JoinData.Live) data else Stage2JoinData.Live()) }

    var isSearchFocused by remember { mutableStateOf(false) }
    // When resuming a complete answer, each half of the label falls back on its own. For example,
    // transLocation "A" with a blank transCountry and countryName "C" gives "A, C"; an incomplete
    // answer starts with an empty field.
    var searchText by remember {
        mutableStateOf(
            if (live.isComplete) "${if (live.live.transLocation.isNotBlankString()) live.live.transLocation else live.live.administrativeAreaName}, ${if (live.live.transCountry.isNotBlankString()) live.live.transCountry else live.live.countryName}" else ""
        )
    }
    // Text of the last search sent. Done and the search icon only query when searchText differs
    // from it, so starting it equal to the restored label keeps that label from being searched.
    var currentQuery by remember { mutableStateOf(searchText) }

    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Bound to the input field and remembered, so the same requester stays attached across
    // recompositions.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    // Suggestions from the latest text search, replaced as a whole list each time a search
    // finishes.
    val suggestions = remember { mutableStateOf<List<PlaceSearchData>>(ArrayList()) }
    // Id of the picked place. The detail effect is keyed on it, so setting or clearing it is what
    // completes or resets live. When restored from a complete answer, it is non-empty at first
    // composition, so the detail is fetched again.
    val placeId = remember { mutableStateOf(if (live.isComplete) live.live.placeId else "") }
    // Mirrors the picked suggestion and is set together with placeId on each item click.
    val selected = remember { mutableStateOf(if (live.isComplete) PlaceSearchData(live.live.placeId) else PlaceSearchData()) }
    val info = remember { mutableStateOf<LocationInfoModel?>(null) }

    // The device lookup runs only while the flow is true and viewModel.isEnabled is still set. The
    // effect sets isEnabled to false after one fill, and the input field takes isEnabled as its
    // enabled argument.
    if (isLocationPending && viewModel.isEnabled) {
        LaunchedEffect(loc) {
            // Only fills an untouched answer, so a restored or already picked place is not
            // overwritten by the device location.
            if (live == Stage2JoinData.Live()) {
                val info =
                    viewModel.fetchLocationInfo(loc.first, loc.second)
                // Uses the translated pair only when both parts are valid; otherwise it falls back
                // to locDetail2 and locLName together. For example, a valid transLocation with an
                // invalid transCountry yields "<locDetail2>, <locLName>", never a mix of the two
                // pairs.
                searchText = "${if(info.result?.transLocation.isValidString() && info.result?.transCountry.isValidString()) info.result?.transLocation else info.result?.locDetail2}, ${if(info.result?.transLocation.isValidString() && info.result?.transCountry.isValidString()) info.result?.transCountry else info.result?.locLName}"
                // Marks the filled label as already searched, so pressing Done on it does not
                // start a text search.
                currentQuery = searchText
                viewModel.isEnabled = false
                // Each field missing from the result becomes an empty string, and isComplete is
                // set to true whatever the result holds.
                live = live.copy(
                    isComplete = true,
                    live = PlaceResultData(
                        placeId = info.result?.placeId ?: "",
                        locLCode = info.result?.locLCode ?: "",
                        locLName = info.result?.locLName ?: "",
                        locMCode = info.result?.locMCode ?: "",
                        locMName = info.result?.locMName ?: "",
                        locDetail1 = info.result?.locDetail1 ?: "",
                        locDetail2 = info.result?.locDetail2 ?: "",
                        longitude = info.result?.longitude ?: "",
                        latitude = info.result?.latitude ?: "",
                        transCountry = info.result?.transCountry ?: "",
                        transLocation = info.result?.transLocation ?: ""
                    )
                )
            }
        }
    }
    // Runs again whenever placeId changes, including its first value at composition. A change
    // while fetchPlaceDetail is suspended cancels that run before it writes live.
    LaunchedEffect(placeId.value) {
        if (placeId.value.length > 0) {
            val placeInfo =
                viewModel.fetchPlaceDetail(placeId.value)
            // Replaces the label with the place's own names only while the flow is true and
            // nothing has been filled yet; otherwise the text the user typed stays. It uses the
            // same both-or-neither rule as the device-location label.
            if (isLocationPending) {
                if (live == Stage2JoinData.Live()) {
                    searchText = "${if(placeInfo.result?.transLocation.isValidString() && placeInfo.result?.transCountry.isValidString()) placeInfo.result?.transLocation else placeInfo.result?.locDetail2}, ${if(placeInfo.result?.transLocation.isValidString() && placeInfo.result?.transCountry.isValidString()) placeInfo.result?.transCountry else placeInfo.result?.locLName}"
                }
            }
            // Takes placeId from state rather than from the response, so the stored id matches the
            // selection even when the result is null.
            live = live.copy(
                isComplete = true,
                live = PlaceResultData(
                    placeId = placeId.value,
                    locLCode = placeInfo.result?.locLCode ?: "",
                    locLName = placeInfo.result?.locLName ?: "",
                    locMCode = placeInfo.result?.locMCode ?: "",
                    locMName = placeInfo.result?.locMName ?: "",
                    locDetail1 = placeInfo.result?.locDetail1 ?: "",
                    locDetail2 = placeInfo.result?.locDetail2 ?: "",
                    longitude = placeInfo.result?.longitude ?: "",
                    latitude = placeInfo.result?.latitude ?: "",
                    transCountry = placeInfo.result?.transCountry ?: "",
                    transLocation = placeInfo.result?.transLocation ?: "",
                ),
            )
        } else {
            // An empty id clears the place and disables Next. This happens after a deselect, or at
            // first composition when nothing was picked.
            live = live.copy(isComplete = false, live = PlaceResultData())
        }
    }


    // imePadding lifts the whole column, footer included, above the on-screen keyboard.
    Column(
        modifier = Modifier
            .imePadding()
            .clearFocusOnTap(
                focusManager = focusManager,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Takes all the height left after the footer rows, which keeps the footer at the bottom.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title receives isSearchFocused. The spacer below shrinks from 60dp to
                    // 16dp at the same moment to make room for suggestions.
                    JoinTitle(stringResource(StringIds.join_live_title), stringResource(StringIds.join_live_description), DrawableIds.ic_join_live, isSearchFocused)
                    Spacer(modifier = Modifier.height(if(isSearchFocused) 16.dp else 60.dp))

                    HoneyInput(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(top = 7.dp)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // isSearchFocused is only ever set to true, here and after a
                                // search. Nothing in this screen sets it back, so once focused,
                                // the focused layout stays.
                                if (!isSearchFocused && it.isFocused) {
                                    isSearchFocused = true
                                }
                            },
                        inputText = searchText,
                        onValueChange = { text ->
                            searchText = text
                        },
                        fontSize = 20.dp,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                        onDone = {
                            focusManager.clearFocus()
                            if(searchText != currentQuery){
                                // An empty field clears the list without calling the view model.
                                // Null ids and names in the response become empty strings.
                                // isSearchFocused and currentQuery are updated right away, not
                                // when the result arrives.
                                coroutineScope.launchCoroutine {
                                    val result = if (searchText == "") {
                                        emptyList()
                                    } else {
                                        viewModel.fetchLocationByText(searchText).result
                                    }
                                    suggestions.value = result.map { model ->
                                        PlaceSearchData(
                                            placeId = model.placeId ?: "",
                                            placeName = model.placeName ?: "",
                                        )
                                    }
                                }
                                isSearchFocused = true
                                currentQuery = searchText
                            }
                        },
                        enabled = viewModel.isEnabled,
                    ) { innerTextField ->
                        JoinInputDecorationBox(
                            modifier = Modifier.fillMaxWidth(),
                            inputText = searchText,
                            hintText = stringResource(StringIds.join_live_search_label),
                            isSimple = true,
                            hintFontSize = 20.dp,
                            startIcon = painterResource(DrawableIds.ic_search),
                            onStartIconClick = {
                                focusManager.clearFocus()
                                if(searchText != currentQuery){
                                    // Same steps as onDone, so tapping the icon and pressing the
                                    // keyboard action give the same search.
                                    coroutineScope.launchCoroutine {
                                        val result = if (searchText == "") {
                                            emptyList()
                                        } else {
                                            viewModel.fetchLocationByText(searchText).result
                                        }
                                        suggestions.value = result.map { model ->
                                            PlaceSearchData(
                                                placeId = model.placeId ?: "",
                                                placeName = model.placeName ?: "",
                                            )
                                        }
                                    }
                                    isSearchFocused = true
                                    currentQuery = searchText
                                }
                            },
                            onDeleteText = { },
                            innerTextField = innerTextField,
                        )
                    }

                    // Suggestions show only after the field has been focused and while it holds
                    // text. Emptying the field hides the list, but the old suggestions stay in
                    // state until the next search.
                    if(isSearchFocused) {
                        if (searchText.isNotEmpty()) {
                            LazyColumn(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                            ) {
                                items(suggestions.value) { item ->
                                    SearchResultItem(item, {
                                        // Clicking the item already picked deselects it: both
                                        // states become empty, and the detail effect then resets
                                        // live. Clicking another item replaces the pick and starts
                                        // a detail fetch.
                                        selected.value = if(placeId.value == it.placeId) PlaceSearchData() else it
                                        placeId.value = if(placeId.value == it.placeId) "" else it.placeId
                                        Log.d("test123421", searchText)
                                        focusManager.clearFocus() // 선택되면 키보드 내림(focus 해제)
                                    }, placeId.value, focusManager)
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(1.dp)
                                            .background(HoneyColors.color19)
                                    )
                                }
                            }
                        }
                    } else{
                        // Before focus, the visibility note sits under the field with 8dp start
                        // padding. In the focused layout it moves above the footer.
                        Spacer(modifier = Modifier.height(10.dp))
                        JoinVisibleStateText(
                            showIcon = false,
                            text = stringResource(StringIds.join_visible_state_text),
                            painter = painterResource(DrawableIds.ic_visible_state),
                            startPadding = 8.dp
                        )
                    }
                }
                // Fills the Box and is laid over the content, with the chip box pushed to the
                // bottom edge.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    HoneyChipFadeOutBox()
                }
            }
        }
        // The relocated visibility note, shown with 20dp padding only in the focused layout.
        if(isSearchFocused){
            JoinVisibleStateText(
                showIcon = false,
                text = stringResource(StringIds.join_visible_state_text),
                painter = painterResource(DrawableIds.ic_visible_state),
                startPadding = 20.dp
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Next follows live.isComplete, and complete clears focus before reporting the current
        // live. Skip ignores any pick and reports a fresh Live().
        JoinFooter(
            isNextEnabled = live.isComplete,
            showSkip = live.isSkip,
            complete = {
                focusManager.clearFocus()
                complete(live)
            },
            skip = {
                skip(Stage2JoinData.Live())
            },
            singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

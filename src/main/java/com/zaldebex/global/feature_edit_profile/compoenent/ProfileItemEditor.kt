/*
 * ProfileItemList lists six fixed items of the profile, in the order given by items(); the job
 * appears there with a null type. Tapping one opens its editor beneath it. Residence goes to a
 * place search. Every other editor copies the element into a remembered ref that its handlers
 * replace, and done sends ref's element to the view model. Nothing reaches the view model before
 * done.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.ShakeController
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_model.profile_v2.ProfileType
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileProfileModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.zaldebex.global.common_model.join.PlaceSearchData
import wheelpicker.VerticalWheelPicker

/** The items the editor offers, each with the element of my profile it edits. */
private fun MyProfileProfileModel.items(): List<Pair<ProfileType?, MyProfileElementModel>> = listOf(
    ProfileType.SEXUALITY to sexuality, ProfileType.RELATIONSHIP to relationship, ProfileType.HEIGHT to height,
    ProfileType.LANGUAGE to language, ProfileType.RESIDENCE to residence, null to job
)

/**
 * The second tab's item list and its editor:
 * a tapped item opens under it the wheel picker (height: [WheelPickerItemContent], [ProfileCodeSelectionHandler]),
 * the code chips ([ProfileCodeGridBuilder]) with the show toggle ([ProfileFlagUpdater]), or for the job the custom job's
 * field ([SubmitCodeAction], [RemoveCodeAction]); its done hands the element to the view model, which the save sends.
 */
@Composable
fun ProfileItemList(viewModel: EditProfileViewModel, profile: MyProfileProfileModel, singleClick: SingleClickListener) {
    // Holds the index of the one open editor, or null when none is open.
    val editing = remember { mutableStateOf<Int?>(null) }
    Column {
        // Items are destructured as type and element. A null type labels itself "JOB".
        profile.items().forEachIndexed { index, (type, element) ->
            Text(
                text = "${type?.name ?: "JOB"}: ${element.translatedValue.joinToString()}".trimEnd(),
                modifier = Modifier.padding(12.dp).clickable { editing.value = index }
            )
            // Tapping an open item again keeps it open; only an editor's done clears the index.
            if (editing.value == index) {
                ProfileItemEditor(viewModel, type, element, singleClick) { editing.value = null }
            }
        }
    }
}

@Composable
private fun ProfileItemEditor(
    viewModel: EditProfileViewModel,
    type: ProfileType?,
    element: MyProfileElementModel,
    singleClick: SingleClickListener,
    close: () -> Unit,
) {
    // Residence returns before any of the code-list state below is remembered.
    if (type == ProfileType.RESIDENCE) {
        PlaceSearch(viewModel, element, close)
        return
    }
    // Seeded once with the element. Handlers replace ref.element, and done reads it back, so
    // unsaved edits live only in this ref.
    val ref = remember { Ref.ObjectRef<MyProfileElementModel>().apply { this.element = element } }
    // Code lists are keyed by the type's name, or by "JOB" for the job.
    val codes = remember { viewModel.getSavedProfileList(type?.name ?: "JOB") }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val shakeController = remember { ShakeController() }
    // The wheel starts on the code matching the first selected code. No match (-1), or no
    // selection, is clamped to 0; an empty selected gives row 0.
    val selectedIndex = remember { mutableIntStateOf(codes.indexOfFirst { it.code == element.selected?.firstOrNull() }.coerceAtLeast(0)) }
    // The wheel's list starts scrolled to that row.
    val listState = rememberLazyListState(selectedIndex.intValue)
    // A chosen code is its entry of the code list (the chips start selected by it); a custom job (code "100") is its own.
    val chosen = element.selected.orEmpty().mapIndexed { i, code -> codes.firstOrNull { it.code == code } ?: ProfileCodeModel(code, element.translatedValue.getOrElse(i) { "" }) }
    Column(modifier = Modifier.padding(12.dp)) {
        // The job (null type) and HEIGHT get their own editors. Every other type gets two-column
        // chips and the show toggle.
        when (type) {
            ProfileType.HEIGHT -> {
                // The cast changes only the type argument. Generics are erased at run time, so the
                // handler works on this same ref.
                @Suppress("UNCHECKED_CAST")
                val nullableRef = ref as Ref.ObjectRef<MyProfileElementModel?>
                // Three rows of 40 dp each are visible. When a scroll stops, the handler takes the
                // row it stopped on as the selection.
                VerticalWheelPicker(count = codes.size, state = listState, itemHeight = 40.dp, visibleCount = 3,
                    onScrollFinish = ProfileCodeSelectionHandler(nullableRef, codes, selectedIndex)) { index ->
                    WheelPickerItemContent(scope, listState, codes, selectedIndex).composeItem(this, index)
                }
            }
            // The job keeps its own list of entries. chosen holds a custom entry, missing from
            // codes, under its code and its shown text.
            null -> CustomJobField(codes, chosen, ref, singleClick, shakeController)
            else -> {
                // A mutable copy of chosen, so chip taps change this list and ref, never the
                // element passed in.
                val selectedState = remember { mutableStateOf(chosen.toMutableList()) }
                LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                    ProfileCodeGridBuilder(codes, chosen, singleClick, selectedState, ref, shakeController)(this)
                }
                // Any value but "n" counts as shown, so a null or empty isShowYn starts out shown.
                val shown = remember { mutableStateOf(element.isShowYn != "n") }
                @Suppress("UNCHECKED_CAST")
                val nullableRef = ref as Ref.ObjectRef<MyProfileElementModel?>
                // The local flag flips first, then the handler writes the new value into ref's
                // element.
                Text(
                    text = stringResource(if (shown.value) R.string.editItemShown else R.string.editItemHidden),
                    modifier = Modifier.padding(8.dp).clickable { shown.value = !shown.value; ProfileFlagUpdater(nullableRef)(shown.value) }
                )
            }
        }
        Text(
            text = stringResource(R.string.editItemDone),
            modifier = Modifier.padding(8.dp).clickable {
                // Focus is cleared first, ending any text input before ref's element is read.
                focusManager.clearFocus()
                // The wheel's row taps scroll it; its centred row is the one chosen.
                if (type == ProfileType.HEIGHT) ProfileCodeSelectionHandler(ref as Ref.ObjectRef<MyProfileElementModel?>, codes, selectedIndex)(listState.firstVisibleItemIndex)
                // The job and the other types go to different view model calls. Each sends ref's
                // element as the handlers left it.
                if (type == null) viewModel.updateJob(ref.element) else viewModel.updateProfileType(type, ref.element)
                close()
            }
        )
    }
}

/**
 * The residence's place search: the typed text is searched (SearchSubmitAction), a found place is chosen
 * (PlaceSelectHandler), and Done sets the residence from the place's detail (codes, names, position, place id).
 */
@Composable
private fun PlaceSearch(viewModel: EditProfileViewModel, element: MyProfileElementModel, close: () -> Unit) {
    // Each search result is a tap target. Done is the only step that calls the view model with a
    // change.
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val search = remember { mutableStateOf("") }
    // lastSearch is a separate state from search and is handed to SearchSubmitAction with it.
    val lastSearch = remember { mutableStateOf("") }
    val places = remember { mutableStateOf(emptyList<PlaceSearchData>()) }
    val active = remember { mutableStateOf(false) }
    // An empty id means no place is chosen.
    val selectedId = remember { mutableStateOf("") }
    val selected = remember { mutableStateOf(PlaceSearchData()) }
    Column(modifier = Modifier.padding(12.dp)) {
        BasicTextField(value = search.value, onValueChange = { search.value = it }, singleLine = true)
        Text(text = stringResource(R.string.editItemSearch), modifier = Modifier.padding(8.dp)
            .clickable(onClick = SearchSubmitAction(focusManager, scope, search, lastSearch, viewModel, places, active)))
        // A result is marked with "> " when its placeId equals the chosen id.
        places.value.forEach { place ->
            Text(text = if (place.placeId == selectedId.value) "> ${place.placeName}" else place.placeName,
                modifier = Modifier.padding(8.dp).clickable { PlaceSelectHandler(focusManager, selectedId, selected)(place) })
        }
        Text(text = stringResource(R.string.editItemDone), modifier = Modifier.padding(8.dp).clickable {
            // With nothing chosen, done closes without a change.
            if (selectedId.value.isEmpty()) close() else scope.launch {
                // A detail with no result ends the coroutine, so the search stays open.
                val place = viewModel.fetchPlaceDetail(selectedId.value).result ?: return@launch
                // translatedValue holds the M name, then the L name. selected holds seven strings
                // in this fixed order: M code, L code, detail 1, detail 2, longitude, latitude,
                // place id. Each null becomes an empty string.
                val residence = element.copy(
                    translatedValue = listOf(place.locMName.orEmpty(), place.locLName.orEmpty()),
                    selected = listOf(place.locMCode, place.locLCode, place.locDetail1, place.locDetail2, place.longitude, place.latitude, place.placeId).map { it.orEmpty() }
                )
                viewModel.updateProfileType(ProfileType.RESIDENCE, residence)
                close()
            }
        })
    }
}

/** The job's custom entries: each chosen one with its remove, and the field that adds one. */
@Composable
private fun CustomJobField(
    codes: List<ProfileCodeModel>,
    chosen: List<ProfileCodeModel>,
    ref: Ref.ObjectRef<MyProfileElementModel>,
    singleClick: SingleClickListener,
    shakeController: ShakeController,
) {
    // Seeded once from chosen. The remove actions change this list and ref together.
    val codesState: MutableState<List<ProfileCodeModel>> = remember { mutableStateOf(chosen) }
    val input = remember { mutableStateOf("") }
    // The filter starts as the whole code list.
    val filtered = remember { mutableStateOf(codes) }
    val focusManager = LocalFocusManager.current
    codesState.value.forEach { code ->
        Row {
            Text(text = code.value, modifier = Modifier.padding(8.dp))
            // Each row's remove action is bound to that row's own code.
            Text(text = "X", modifier = Modifier.padding(8.dp).clickable(onClick = RemoveCodeAction(code, ref, codesState)))
        }
    }
    Text(text = stringResource(R.string.editItemJobHint), modifier = Modifier.padding(8.dp))
    BasicTextField(value = input.value, onValueChange = { input.value = it }, singleLine = true)
    // SubmitCodeAction gets the count 3 together with ref, the full code list, the shake
    // controller and the input, entry and filter states it works on.
    Text(
        text = stringResource(R.string.editItemAdd),
        modifier = Modifier.padding(8.dp).clickable(
            onClick = SubmitCodeAction(singleClick, 3, ref, codes, focusManager, shakeController, codesState, input, filtered)
        )
    )
}

/*
 * Builds the photo step of the second join stage as a navigation destination.
 * joinRequirePhotoScreen registers the route with slide transitions chosen by isBackward,
 * JoinRequirePhotoRoute forwards to JoinRequirePhotoScreen, and the screen reads the selected and
 * uploaded photo lists from JoinViewModel. Tapping Next with three or more photos posts an upload
 * event, and the step completes once the uploaded list comes back matching the selection. With one
 * or two photos, or on skip, a dialog offers to skip with an empty Photo.
 */
package join.stage2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.feature_join.JoinEvent
import com.zaldebex.global.feature_join.JoinViewModel
import app.res.DrawableIds
import app.res.StringIds
import app.ui.util.SingleClickListener
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import component.dialog.ConfirmDialog
import ui.join.JoinFooter
import ui.join.JoinPhotoList
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * data and isBackward are captured when the graph is built, so each visit to this route uses the
 * values from that moment until the graph is rebuilt.
 */
fun NavGraphBuilder.joinRequirePhotoScreen(
	route: String,
	viewModel: JoinViewModel,
	data: BaseJoinData,
	isBackward: Boolean,
	complete: (BaseJoinData) -> Unit,
	skip: (BaseJoinData) -> Unit,
	singleClickListener: SingleClickListener
) {
	// If isBackward is true, the screen enters from the start edge and leaves toward the end. If
	// it is false, both directions are reversed.
	composable(
		route = route,
		enterTransition = {
			if (isBackward) slideInFromStart() else slideInFromEnd()
		},
		exitTransition = {
			if (isBackward) slideOutToEnd() else slideOutToStart()
		}
	) {
		JoinRequirePhotoRoute(
			viewModel = viewModel,
			data = data,
			complete = complete,
			skip = skip,
			singleClickListener = singleClickListener,
		)
	}
}

/**
 * Adds no state or logic of its own: every parameter goes unchanged to JoinRequirePhotoScreen.
 */
@Composable
fun JoinRequirePhotoRoute(
	viewModel: JoinViewModel,
	data: BaseJoinData,
	complete: (BaseJoinData) -> Unit,
	skip: (BaseJoinData) -> Unit,
	singleClickListener: SingleClickListener
) {
	JoinRequirePhotoScreen(
		viewModel = viewModel,
		data = data,
		complete = complete,
		skip = skip,
		singleClickListener = singleClickListener,
	)
}

/**
 * Shows the title, the photo picker and the footer, and turns button taps into view-model events
 * or the skip dialog.
 */
@Composable
fun JoinRequirePhotoScreen(
	viewModel: JoinViewModel,
	data: BaseJoinData,
	complete: (BaseJoinData) -> Unit,
	skip: (BaseJoinData) -> Unit,
	singleClickListener: SingleClickListener
) {
	// Data of another step type falls back to an empty Photo. remember keeps the copy made on
	// completion across recompositions.
	var photoJoinData by remember { mutableStateOf((data as? Stage2JoinData.Photo) ?: Stage2JoinData.Photo()) }
	// Set by the skip button and by Next with one or two photos; either dialog button clears it.
	var isShowSkipDialog by remember { mutableStateOf(false) }
	// The local selection, which the picker shows and the Next button counts. It is held as a
	// State, so reading .value at tap time gives the current list.
	val selectedPhotoList = viewModel.photoList.collectAsState()
	// The photos that came back from upload. Only a change to this list reruns the effect below.
	val photoList = viewModel.insPhotos.collectAsState()
	// Runs again each time the uploaded list changes. The move to the next step happens only when
	// at least 3 photos are uploaded and the uploaded count equals the selected count, so a
	// partial upload never completes the step.
	LaunchedEffect(photoList.value) {
		// 선택한 사진이 모두 등록되면 다음 단계로 이동
		if (photoList.value.size >= 3 && photoList.value.size == selectedPhotoList.value.size) {
			// The uploaded list, not the local selection, goes into insPhotos, and isComplete
			// marks that this step has photos.
			photoJoinData = photoJoinData.copy(
				isComplete = true,
				insPhotos = photoList.value
			)
			// The progress indicator is hidden before complete is called, so it does not stay up
			// over the next screen.
			viewModel.postSideEffect(JoinEvent.ShowLoadingDialog(false))
			complete(photoJoinData)
		}
	}
	// The confirm button hands skip a fresh, empty Photo, so any photos chosen so far are not
	// passed on.
	if (isShowSkipDialog) {
		ConfirmDialog(
			title = stringResource(StringIds.join_photo_skip_title),
			cornerRadius = 20.dp,
			bodyText = stringResource(StringIds.join_photo_skip_desc),
			confirmText = stringResource(StringIds.join_photo_skip_confirm),
			dismissText = null,
			dismiss = {
				isShowSkipDialog = false
			},
			confirm = {
				isShowSkipDialog = false
				skip(Stage2JoinData.Photo())
			},
		)
	}
	// The outer column stacks the weighted content above the footer and a 24 dp spacer, so the
	// footer stays at the bottom.
	Column(
		modifier = Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// weight(1f) gives this column all the height the footer and bottom spacer leave, and 12
		// dp of side padding.
		Column(modifier = Modifier
			.weight(1f)
			.padding(horizontal = 12.dp)
		) {
			Column {
				JoinTitle(
					title = stringResource(StringIds.join_photo_title),
					subtitle = stringResource(StringIds.join_photo_desc),
					iconRes = DrawableIds.join_photo_title_image
				)
				Spacer(modifier = Modifier.height(60.dp)) // Title과 Photo 사이 간격
				// Adding photos posts an album-permission check that carries 10 minus the current
				// count: with 4 chosen, the event carries 6. Removing a photo rebuilds the list
				// without that index and replaces the selection (append = false), so with three
				// photos, removing index 1 leaves the first and third.
				JoinPhotoList(
					selectedPhotoList = selectedPhotoList.value,
					onOpenCameraClick = {
						viewModel.postSideEffect(JoinEvent.CheckAlbumPermission(10-selectedPhotoList.value.size))
					},
					singleClickListener = singleClickListener,
					onClearClickImage = { index ->
						viewModel.setPhotoList(
							selectedPhotoList.value.filterIndexed { i, _ -> i != index },
							append = false
						)
					}
				)
				Spacer(modifier = Modifier.height(6.dp))
				// Shows the visibility note under the picker, with no icon here.
				JoinVisibleStateText(
					showIcon = false,
					painter = painterResource(DrawableIds.ic_visible_true),
					text = stringResource(StringIds.join_photo_visible_text)
				)
				Spacer(modifier = Modifier.height(24.dp))
			}
		}
		// Next is disabled while nothing is selected, so the when below only sees sizes of 1 or
		// more.
		JoinFooter(
			isNextEnabled = selectedPhotoList.value.isNotEmpty(),
			showSkip = true,
			complete = {
				when (selectedPhotoList.value.size) {
					in 1..2 -> {
						// With 1 or 2 photos, Next shows the skip dialog instead of uploading,
						// since fewer than 3 can never meet the completion check above.
						isShowSkipDialog = true
					}
					else -> {
						// Only 3 or more photos are uploaded. The upload result then drives the
						// LaunchedEffect above.
						viewModel.postSideEffect(JoinEvent.UploadPhoto(selectedPhotoList.value))
					}
				}
			},
			skip = {
				isShowSkipDialog = true
			},
			singleClickListener = singleClickListener
		)
		// Keeps the footer 24 dp above the bottom edge.
		Spacer(modifier = Modifier.height(24.dp))
	}
}

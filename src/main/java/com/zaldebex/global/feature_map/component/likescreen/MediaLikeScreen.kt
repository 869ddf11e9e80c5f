/*
 * Holds two like-screen pieces: a square image with the like sheet for a tapped media item, and a
 * drag detector that reports positions. MediaLikeScreen fires onStartAnimation once on entry. Its
 * like sends the media, the animation state's input text and a fixed 0.
 */
package com.zaldebex.global.feature_map.component.likescreen

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.map.compose.LikeAnimationState
import coil.compose.AsyncImage
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.feature_map.profile.MapProfileScreenState
import ui.component.likeani.LikeSendBottomScreen

/** The tapped photo or video shown large, with the like sheet under it. */
@Composable
fun MediaLikeScreen(
    state: LikeAnimationState,
    mapState: MapProfileScreenState,
    data: ProfileMediaModel,
    visible: Boolean,
    onSendLike: (ProfileMediaModel, String, Int) -> Unit,
    onStartAnimation: () -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { onStartAnimation() }
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(12.dp)) {
        // The crop fills the width and makes the height equal to it, giving a square.
        AsyncImage(
            model = data.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f)
        )
        // The nickname falls back to empty while the profile data is null. visible only switches
        // whether the like button is enabled.
        LikeSendBottomScreen(
            memNick = mapState.data?.nickName ?: "",
            isLiked = false,
            isCompact = false,
            showTranslation = false,
            isLikeEnabled = visible,
            onLike = { onSendLike(data, state.getInputText(), 0) },
            onDismiss = onDismiss
        )
    }
}

/** Reports where a drag on the profile is and where it ended, while no like is shown. */
@Composable
fun LikeDragHandler(onDrag: (Offset) -> Unit, onUpdate: (Offset) -> Unit) {
    // Holds the latest drag position, because onDragEnd gets no position of its own and must
    // report where the drag ended.
    var last = Offset.Zero
    Box(Modifier.pointerInput(Unit) {
        detectDragGestures(onDragEnd = { onUpdate(last) }) { change, _ ->
            last = change.position
            // Every move reports the pointer position in this Box's local coordinates.
            onDrag(last)
        }
    })
}

/*
 * Renders a single media pager page for the given index as a square box, width dp on each side,
 * holding a photo or video view chosen by the item's type. The box's pointer input runs a gesture
 * handler built from the pager state, shared flag, layout direction, scope and upButton callback.
 * invoke lets an instance serve as the (PagerScope, Int) page content lambda, and every page
 * shares one zoom state.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel

import app.zoomable.image.ZoomableImageState

import kotlinx.coroutines.CoroutineScope

class MediaPagerPage(
    private val media: List<MyProfileMediaModel>,
    private val width: Float,
    private val pagerState: PagerState,
    private val flag: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val upButton: (Int, Int) -> Unit,
    private val zoomState: ZoomableImageState
) {
    @Composable
    fun renderPage(pagerScope: PagerScope, page: Int) {
        // Indexing throws if page is outside the range of media.
        val model = media[page]
        // derivedStateOf is remembered, so the check is built once and is only re-evaluated when
        // the state it reads changes.
        val isActivePage by remember {
            derivedStateOf(SettledPageCheck(pagerState, page))
        }
        val image = zoomState
        val isPressed = remember { mutableStateOf(true) }
        val layoutDir = LocalLayoutDirection.current

        Box(
            modifier = Modifier
                .size(width.dp)
                .pointerInput(
                    page,
                    PagerGestureCoroutine(
                        pagerState, flag, layoutDir, page, scope, upButton
                    )
                )
        ) {
            // Types other than "photo" and "video" leave the box empty.
            when (model.type) {
                "photo" -> renderMedia(model, zoomState = image)
                "video" -> renderMediaCard(model, zoomState = image)
            }
        }
    }

    @Composable
    operator fun invoke(
        p1: PagerScope,
        p2: Int
    ) {
        val page = p2
        renderPage(p1, page)
    }

}

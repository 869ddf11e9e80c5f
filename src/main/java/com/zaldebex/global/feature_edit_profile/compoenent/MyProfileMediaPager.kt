/*
 * A horizontal pager shows one media item per page. Each page forwards zoom changes to
 * onRotationChanged, and the zooming and gesture events to the caller unchanged.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import profile.content.ProfileContentMedia

/**
 * My profile's other photos and videos, one page each (in
 * MyProfileContent): each page is a MyProfileSubMediaLayout, zoomable when [isClickable].
 * No angle is reported while a page moves, so [onPageMoving] is not called.
 */
@Composable
fun MyProfileMediaPager(
    items: List<ProfileContentMedia>,
    onRotationChanged: (Boolean) -> Unit,
    isClickable: Boolean,
    onPageMoving: (Float) -> Unit,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
) {
    // pageCount is a lambda, so a new items list changes the page count; the current page is
    // remembered across recompositions.
    val pagerState = rememberPagerState(pageCount = { items.size })
    // Page numbers run from 0 below items.size, so items[page] is always in range.
    HorizontalPager(state = pagerState) { page ->
        MyProfileSubMediaLayout(
            data = items[page],
            onZoom = onRotationChanged,
            onZooming = onZooming,
            onGesture = onGesture,
            zoomable = isClickable
        )
    }
}

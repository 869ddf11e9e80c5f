/*
 * Lets one media-click handler tell the two layouts apart by value.
 */
package com.zaldebex.global.common_model.profile

/**
 * Which of the profile's two media layouts a click came from: the swiping pager or the grid.
 */
enum class ProfileMediaLayoutType {
    VIEW_PAGER,
    GALLERY_GRID
}

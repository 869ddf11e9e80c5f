/*
 * Image and video view types; reordering the constants changes their ordinals, IMAGE 0 and VIDEO
 * 1.
 */
package com.zaldebex.global.common_model

/**
 * The two view types of the profile's media adapters; their ordinals are the RecyclerView view
 * types.
 */
enum class MediaViewType {
    IMAGE,
    VIDEO
}

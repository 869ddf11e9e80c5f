package app.profile.screen

/** Whether the map profile's like, up and down buttons take a tap; the reducers set all three at once. */
data class ButtonClickState(
    val likeClickable: Boolean = true,
    val upClickable: Boolean = true,
    val downClickable: Boolean = true
)

package ui

/**
 * Whether each of the home screen's like buttons can be pressed (the like, the free-like confirm
 * and the special-like confirm); the reducers set all three at once.
 */
data class LikeButtonsClickable(
    val sendLikeClickable: Boolean = true,
    val freeLikeConfirmDialogBtnClickable: Boolean = true,
    val onlySpecialLikeConfirmDialogBtnClickable: Boolean = true,
)

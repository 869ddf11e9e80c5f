/*
 * Holds two optional clickable flags, each defaulting to null when not given.
 */
package app.profile2

data class ProfileBtnClickableStatus(
    val freeLikeConfirmDialogBtnClickable: Boolean? = null,
    val sendLikeClickable: Boolean? = null,
)

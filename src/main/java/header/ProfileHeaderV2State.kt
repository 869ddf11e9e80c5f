package header

/**
 * What ProfileHeaderV2 shows: whether the header is visible and whether it fades in animated;
 * rememberProfileHeaderV2State makes one.
 */
class ProfileHeaderV2State(
    val visible: Boolean,
    val animated: Boolean
)

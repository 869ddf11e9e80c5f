/*
 * Value types for the profile tab. BandGroup exposes a mutable item list, so everything holding
 * the same group sees the same changes, and LineType keys each line kind by a letter.
 */
package app.profile

/**
 * One group of lines on the profile's tab: its items, whether they are message lines, and whether
 * an arrow leads on from it.
 */
class BandGroup(
    val items: MutableList<String>,
    val isMessageLine: Boolean,
    val isArrow: Boolean
)

/** The kinds of line a tab shows, each keyed by its letter. */
enum class LineType(val letter: String) {
    VIDEO("v"), MESSAGE("m"), MEDIA("d"), MY_PICK("p")
}

/** The first-time guides of the profile's tabs. */
enum class GuideType {
    ProfileVideo, ProfileMessage
}

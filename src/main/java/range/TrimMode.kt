package range

/** The trim screen's mode: the range is set (TRIM_MODE) or a position is picked in it (SELECT_MODE). */
enum class TrimMode { TRIM_MODE, SELECT_MODE }

package effect

/** Side effect posted when my map profile could not be loaded. */
object ProfileLoadFailedEffect

/** Side effect posted when my map profile has been loaded. */
object ProfileLoadedEffect

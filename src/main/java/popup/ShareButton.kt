package popup

/** The message room's menu balloon: not shown yet, to be opened, or to be closed (a menu item was chosen). */
enum class ShareButton { NONE, OPEN, CLOSE }

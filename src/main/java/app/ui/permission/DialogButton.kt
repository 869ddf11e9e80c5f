/*
 * Holds a dialog option's dismiss flag and two resource ids.
 */
package app.ui.permission

import app.res.StringIds

class DialogButton(
    val isDismissible: Boolean = true,
    val iconRes: Int = StringIds.confirm,
    val colorRes: Int = StringIds.cancel
)

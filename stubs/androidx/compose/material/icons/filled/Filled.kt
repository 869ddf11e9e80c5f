// Stand-in for Compose Material's filled icons: named ImageVector values.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each access builds a new name-only vector; Compose icons are cached and carry path data.
 */
val Icons.Filled.Album get() = ImageVector("Album")
val Icons.Filled.ArrowBack get() = ImageVector("ArrowBack")
val Icons.Filled.MoreVert get() = ImageVector("MoreVert")
val Icons.Filled.PlayArrow get() = ImageVector("PlayArrow")
val Icons.Filled.Stop get() = ImageVector("Stop")

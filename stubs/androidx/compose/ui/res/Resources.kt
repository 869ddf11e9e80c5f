// Stand-in for Compose UI's resource readers: they read the app's resources through LocalContext.
package androidx.compose.ui.res

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.painter.ResourcePainter
import androidx.compose.ui.platform.LocalContext

@Composable
fun stringResource(id: Int): String = LocalContext.current.resources.getString(id)

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String = LocalContext.current.resources.getString(id, *formatArgs)

@Composable
fun painterResource(id: Int): Painter = remember(id) { ResourcePainter(id) }

@Composable
fun ImageBitmap.Companion.imageResource(id: Int): ImageBitmap {
    val resources = LocalContext.current.resources
    return remember(id) { BitmapFactory.decodeResource(resources, id).asImageBitmap() }
}

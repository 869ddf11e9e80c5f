/*
 * Loads remote images with Glide and returns a bitmap held in Compose state, starting from a
 * bundled or blank fallback. Each function remembers a state holder and starts a Glide request
 * during composition into a CustomTarget. The target's callback writes the loaded bitmap into the
 * state, and the function returns the state's current value. A finished load therefore triggers
 * recomposition, and the caller then receives the downloaded image.
 */
package app.map.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.res.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

@Composable
fun mapLoadImage(gender: String = "", url: String): Bitmap {
    val context = LocalContext.current
    // "m" and "f" pick the bundled male or female image; any other value gives a blank 1x1 ARGB
    // bitmap.
    val defaultBitmap = when (gender) {
        "m" -> BitmapFactory.decodeResource(context.resources, DrawableIds.defaultMaleImage)
        "f" -> BitmapFactory.decodeResource(context.resources, DrawableIds.defaultFemaleImage)
        else -> Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    // remember keeps only the first default, so later recompositions do not reset the state and a
    // loaded image stays.
    val bitmapState = remember { mutableStateOf(defaultBitmap) }
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmapState.value = resource
            }

            // Nothing is cleared here, so the last bitmap stays in state when Glide releases the
            // target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })

    return bitmapState.value
}

@Composable
fun nationLoadImage(url: String): Bitmap {
    val context = LocalContext.current
    // Unlike mapLoadImage, there is a single fallback: the bundled nation image.
    val defaultBitmap = BitmapFactory.decodeResource(context.resources, DrawableIds.defaultNationImage)

    val bitmapState = remember { mutableStateOf(defaultBitmap) }
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmapState.value = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })

    return bitmapState.value
}

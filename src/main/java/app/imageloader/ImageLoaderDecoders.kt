package app.imageloader

import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

/**
 * Registers exactly one animated-image decoder, chosen by the running device's API level.
 */
fun ImageLoader.Builder.applyDecoder() =
    components {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Platform ImageDecoder for animated images on Android 9+
            add(ImageDecoderDecoder.Factory())
        } else {
            // GIF decoder fallback below Android 9
            add(GifDecoder.Factory())
        }
    }

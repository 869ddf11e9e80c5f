/*
 * Function object that fills an ImageState builder by applying ImageLoaderDefaults to it.
 */
package app.messagechat

import app.image.ImageState
import app.imageloader.ImageLoaderDefaults

private object ImageLoaderConfig : (ImageState.Builder) -> Unit {
    override fun invoke(builder: ImageState.Builder) {
        ImageLoaderDefaults.apply(builder)
    }
}

// Stand-in for the Glide image loader (com.bumptech.glide): loads only what the device holds
// (drawables, resource ids, bitmaps, file and content URIs) and nothing remote; a remote or
// unreadable source shows the error image and reports a failure.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target

object Glide {
    @JvmStatic fun with(context: Context) = RequestManager(context)
    @JvmStatic fun with(view: View) = RequestManager(view.context)
    @JvmStatic fun with(fragment: Fragment) = RequestManager(fragment.requireContext())
}

class RequestManager(internal val context: Context) {
    fun load(model: Any?): RequestBuilder<Drawable> = RequestBuilder<Drawable>(context, false).load(model)
    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(context, true)
}

class RequestBuilder<T>(private val context: Context, private val asBitmap: Boolean) {
    private var model: Any? = null
    private var placeholder: Drawable? = null
    private var error: Drawable? = null
    private var listener: RequestListener<T>? = null

    fun load(model: Any?) = apply { this.model = model }
    fun placeholder(resId: Int) = apply { placeholder = if (resId == 0) null else context.getDrawable(resId) }
    fun placeholder(drawable: Drawable?) = apply { placeholder = drawable }
    fun error(resId: Int?) = apply { error = resId?.let { context.getDrawable(it) } }
    /**
     * Timeout, animation, cropping, sizing, caching, signature and transform options return the
     * builder unchanged here; Glide applies them to the load and the image.
     */
    fun timeout(millis: Int) = this
    fun dontAnimate() = this
    fun centerCrop() = this
    fun circleCrop() = this
    fun override(size: Int) = this
    fun override(width: Int, height: Int) = this
    fun diskCacheStrategy(strategy: DiskCacheStrategy) = this
    fun skipMemoryCache(skip: Boolean) = this
    fun signature(key: com.bumptech.glide.load.Key) = this
    fun transform(vararg transformations: Transformation) = this
    fun listener(listener: RequestListener<T>?) = apply { this.listener = listener }

    /** Reads the model from the device only; null when it is remote or cannot be read. */
    private fun decode(): Drawable? = try {
        when (val m = model) {
            is Drawable -> m
            is Bitmap -> BitmapDrawable(context.resources, m)
            is Int -> context.getDrawable(m)
            is Uri -> if (m.scheme == "file" || m.scheme == "content" || m.scheme == "android.resource")
                context.contentResolver.openInputStream(m)?.use { BitmapDrawable(context.resources, BitmapFactory.decodeStream(it)) } else null
            is String -> if (m.startsWith("/")) BitmapFactory.decodeFile(m)?.let { BitmapDrawable(context.resources, it) } else null
            else -> null
        }
    } catch (e: Exception) { null }

    @Suppress("UNCHECKED_CAST")
    private fun result(d: Drawable): T = (if (asBitmap) (d as? BitmapDrawable)?.bitmap ?: toBitmap(d) else d) as T

    private fun toBitmap(d: Drawable): Bitmap {
        val b = Bitmap.createBitmap(maxOf(d.intrinsicWidth, 1), maxOf(d.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, b.width, b.height); d.draw(android.graphics.Canvas(b)); return b
    }

    /**
     * Decodes on the calling thread and sets the image before returning, where Glide loads in the
     * background and returns a target.
     */
    fun into(view: ImageView) {
        view.setImageDrawable(placeholder)
        val d = decode()
        if (d != null) {
            if (listener?.onResourceReady(result(d), model, null, DataSource.LOCAL, true) != true) view.setImageDrawable(d)
        } else if (listener?.onLoadFailed(GlideException("Cannot load $model here"), model, null, true) != true) {
            view.setImageDrawable(error)
        }
    }

    /**
     * The builder's listener is never called on this path, and the placeholder is never handed to
     * the target first; Glide does both.
     */
    fun into(target: Target<T>) {
        val d = decode()
        if (d != null) target.onResourceReady(result(d), null) else target.onLoadFailed(error)
    }

    /** Warms no cache: nothing remote is fetched here. */
    fun preload(width: Int, height: Int) = submit()

    /**
     * Decodes now, on the calling thread; Glide's submit loads in the background and its get()
     * waits for the load.
     */
    fun submit(): FutureTarget<T> = FutureTarget(decode()?.let { result(it) }, model)
}

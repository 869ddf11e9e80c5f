/*
 * Displays GIF items as images of a fixed 100dp height, with each width following the GIF's aspect
 * ratio. DiffAdapter decides list updates through areItemsTheSame and areContentsTheSame, and both
 * compare only ids. At each bind, a GifViewHolder shows a loading animation, sizes the image view
 * and starts a resized load. One Glide listener per holder hides the animation when the request
 * ends, and taps pass the bound item to onClick, debounced on the lifecycle scope.
 */
package chat.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.base.BaseViewHolder
import app.base.DiffAdapter
import app.binding.LottieImageBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.loadUrlResized
import com.zaldebex.global.common_util.extension.setDebouncedClick
import com.zaldebex.global.common_util.extension.setVisible

class GifListAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    private val onClick: (GifItemData) -> Unit
) : DiffAdapter(lifecycleScope) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LottieImageBinding.inflate(inflater, parent, false)
        return GifViewHolder(binding)
    }

    /**
     * Both casts assume the list holds only GifItemData; any other item type throws
     * ClassCastException here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        isSameGif(oldItem as GifItemData, newItem as GifItemData)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        isSameGifContent(oldItem as GifItemData, newItem as GifItemData)

    protected fun isSameGif(oldItem: GifItemData, newItem: GifItemData): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Contents count as equal whenever the ids match, so an item that keeps its id but changes its
     * GIF data is not rebound by the diff.
     */
    protected fun isSameGifContent(oldItem: GifItemData, newItem: GifItemData): Boolean {
        return oldItem.id == newItem.id
    }

    inner class GifViewHolder(val binding: LottieImageBinding) : BaseViewHolder(binding) {
        // Hides the loading animation once Glide is done, whether the load succeeded or not
        private val glideListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                binding.lottieLoading.setVisible(false)
                // Returning false lets Glide go on with its default handling of the target after
                // the animation is hidden.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.lottieLoading.setVisible(false)
                return false
            }
        }

        override fun bind(position: Int) {
            binding.apply {
                // It is shown again on every bind because a recycled holder may still have it
                // hidden from an earlier load.
                lottieLoading.setVisible(true)
                val data = items[position] as GifItemData

                // Fixed 100dp height; the width keeps the GIF's aspect ratio
                val height = dpToPx(100, context)
                // The math is integer and multiplies before dividing: a 200x150 GIF at a 300px
                // height gives 200 * 300 / 150 = 400px wide, and a zero GIF height throws
                // ArithmeticException.
                val width = data.mediumGif.width * height / data.mediumGif.height
                (ivGif.layoutParams as ViewGroup.LayoutParams).let {
                    it.width = width
                    ivGif.layoutParams = it
                }

                ivGif.loadUrlResized(
                    url = data.mediumGif.url,
                    width = width,
                    height = height,
                    listener = glideListener
                )

                // The handler is set again on each bind so that a recycled holder reports the item
                // now at its position, not the one it showed before.
                ivGif.setDebouncedClick(lifecycleScope) {
                    onClick(data)
                }
            }
        }
    }

}

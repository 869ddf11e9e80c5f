/*
 * Shows a list of strings as tappable text rows whose size depends on a subscribing flag, and
 * reports the tapped row's string to onClick. Each row reads its string from the base adapter's
 * items by position.
 */
package chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.SimpleTextBinding
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import app.res.DimenIds
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.common_util.extension.setOnClickDebounced

class WordListAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    private val onClick: (String) -> Unit
) : BaseAdapter(lifecycleScope) {
    /**
     * Chooses which dimension resource bind uses. setSubscribing only stores the value and does
     * not rebind, so only rows bound after the change get the new size.
     */
    private var subscribing = false

    fun setSubscribing(subscribing: Boolean) {
        this.subscribing = subscribing
    }

    inner class WordViewHolder(override val binding: SimpleTextBinding) : BaseViewHolder(binding) {
        /**
         * The click listener is set once in init but reads this field, so a tap reports the string
         * from the holder's latest bind.
         */
        lateinit var data: String
        init {
            binding.tvWord.setOnClickDebounced(lifecycleScope) {
                onClick(data)
            }
        }

        override fun bind(position: Int) {
            data = items[position] as String
            binding.tvWord.text = data

            // getDimension gives a pixel value, which pxToDp converts before it is assigned as the
            // text size.
            val pxSizeSpans = context.resources.getDimension(if(subscribing) DimenIds.wordTextSizeSubscribed else DimenIds.wordTextSizeDefault)
            binding.tvWord.textSize = pxSizeSpans.pxToDp(context)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = SimpleTextBinding.inflate(layoutInflater, parent, false)
        return WordViewHolder(binding)
    }
}

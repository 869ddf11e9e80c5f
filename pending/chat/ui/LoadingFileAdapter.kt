/*
 * Lists files that are still loading as thumbnails, marking video items, and keeps them in the
 * items list held by BaseAdapter. Callers append with addItems and later drop entries by loadingId
 * with removeLoadingFile, and each method sends its own RecyclerView notification.
 */
package chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.base.BaseAdapter
import app.base.BaseViewHolder
import app.binding.DualImageBinding
import app.res.DrawableIds
import com.zaldebex.global.common_model.message.LoadingFileData
import com.zaldebex.global.common_util.extension.loadThumbnail
import com.zaldebex.global.common_util.extension.setVisible

class LoadingFileAdapter(
    lifecycleScope: LifecycleCoroutineScope,
    private val context: Context
) : BaseAdapter(lifecycleScope) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DualImageBinding.inflate(inflater, parent, false)
        return LoadingFileViewHolder(binding)
    }

    inner class LoadingFileViewHolder(val binding: DualImageBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int) = binding.run {
            val item = items[position] as LoadingFileData
            // Items with msgType "9" get the fixed file icon instead of a loaded thumbnail.
            if (item.msgType == "9") {
                ivThumbNail.setImageResource(DrawableIds.ic_file_thumbnail)
            } else {
                ivThumbNail.loadThumbnail(item.thumbnailPath)
            }
            ivVideo.setVisible(item.isVideoType())
        }
    }
    fun addItems(newItems: List<LoadingFileData>) {
        items.addAll(newItems)
        // New items go at the end: with 3 existing and 2 added, the size is 5 and the range starts
        // at 5 - 2 = 3.
        notifyItemRangeInserted(items.size - newItems.size, newItems.size)
    }

    fun removeLoadingFile(item: LoadingFileData){
        // Matches are gathered first so that getItems() is not changed while it is being iterated.
        // Every entry sharing the loadingId is removed, and nothing is removed if none match.
        val items = ArrayList<LoadingFileData>()
        getItems().forEach { data ->
            if((data as LoadingFileData).loadingId == item.loadingId) {
                items.add(data)
            }
        }

        items.forEach { data ->
            val index = getItems().indexOf(data)
            getItems().remove(data)
            notifyItemRemoved(index)
        }
    }

}

/*
 * Shows media items in a grid and turns taps into selection changes, stored in each item's index,
 * on the shared picker view model. A tap first rejects files whose size reads as zero. It then
 * applies either single-select or ordered multi-select rules, and finally asks the view model to
 * refresh its folder items.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerViewAdapter
import app.adapter.BindingViewHolder
import app.databinding4.SquareItemBinding
import app.imageedit.MediaPickerViewModel
import app.imaging.BitmapOrientationHelper
import app.res.DrawableIds
import app.res.LayoutResources
import app.res.StringRes
import com.bumptech.glide.Glide
import upload.media.MediaInfo
import com.bumptech.glide.signature.MediaStoreSignature

class PhotoAdapter(
    private val mContext: Context,
    private val mViewModel: MediaPickerViewModel
) : BaseRecyclerViewAdapter() {
    private val items: MutableList<MediaInfo> = ArrayList()

    /**
     * A null list leaves the current items in place but still triggers a full redraw.
     */
    override fun setItems(items: List<MediaInfo>?) {
        items?.let {
            this.items.clear()
            this.items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = items[position].mediaId

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).getBinding() as SquareItemBinding
        val item = items[position]
        binding.setItem(item)
        binding.setViewModel(mViewModel)
        // The signature combines mime type, modification value and orientation, so a cached
        // thumbnail is not reused once any of them changes.
        Glide.with(binding.icon.context)
                .load(item.mediaUri)
                .centerCrop()
                .signature(MediaStoreSignature(item.mimeType, item.modify, item.orientation))
                .placeholder(DrawableIds.placeholder)
                .into(binding.icon)
        binding.root.setOnClickListener { v: View? -> handleItemClick(item, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.photoItem, parent, false)
        return BindingViewHolder(view)
    }

    private fun handleItemClick(item: MediaInfo, view: View?) {
        // A reported size of 0 is treated as an invalid file; the tap stops here and selection is
        // left untouched.
        if (BitmapOrientationHelper.getFileSize(mContext, item.mediaUri) == 0L) {
            Toast.makeText(mContext, mContext.getString(StringRes.invalidFile), Toast.LENGTH_SHORT).show()
            return
        }
        if (mViewModel.imagePickInfoVo.selectMode == 0) {
            // Single selection: selecting an item clears the previous selection
            if (item.index != 0) {
                item.index = 0
            } else {
                // Items currently marked 1 are gathered first and then reset to 0, before the
                // tapped item becomes 1.
                val index = ArrayList<MediaInfo>()
                mViewModel.mediaItems.forEach { mediaInfo ->
                    if (mediaInfo.index == 1) {
                        index.add(mediaInfo)
                    }
                }
                index.forEach { it.index = (0) }

                item.index = (1)
            }
        } else {
            // Multiple selection: index holds the selection order
            if (item.index != 0) {
                item.index = (0)
                // Deselecting can leave a gap in the numbering, for example 1 and 3 after removing
                // 2, and the whole list is then handed to filterAndIndexItems.
                mViewModel.filterAndIndexItems(mViewModel.mediaItems)
            } else {
                val selectedCount = mViewModel.mediaItems.count { it.index > 0 }
                // Uses an equality check: when the selected count already equals maxSelectCount,
                // the tap is refused with a message.
                if (selectedCount == mViewModel.imagePickInfoVo.maxSelectCount) {
                    val message = mContext.getString(StringRes.amountLimit)
                    Toast.makeText(mContext, message.format(mViewModel.imagePickInfoVo.maxSelectCount.toString()), Toast.LENGTH_SHORT).show()
                    return
                }
                val space = mViewModel.mediaItems.count { it.index > 0 }
                // The new item takes the next order number, so with two already selected it
                // becomes 3.
                item.index = (space + 1)
            }
        }
        // Runs after every accepted tap in either mode, so the view model sees the updated
        // indexes.
        mViewModel.updateFolderItems()
    }
}

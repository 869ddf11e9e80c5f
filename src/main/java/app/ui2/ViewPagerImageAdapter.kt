/*
 * Feeds media items to a pager, one data-bound page per item. The list is replaced wholesale
 * through setItems, and each page's binding receives its item directly.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerViewAdapter
import app.adapter.BindingViewHolder
import app.databinding4.ViewpagerItemImageBinding
import app.res.LayoutResources
import upload.media.MediaInfo

class ViewPagerImageAdapter : BaseRecyclerViewAdapter() {
    private val items: MutableList<MediaInfo> = ArrayList()

    /**
     * A null argument keeps the old pages but still forces a full refresh.
     */
    override fun setItems(items: List<MediaInfo>?) {
        items?.let {
            this.items.clear()
            this.items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as BindingViewHolder).getBinding() as ViewpagerItemImageBinding).item = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Pages are inflated unattached to the parent and wrapped in BindingViewHolder.
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.imagePagerItem, parent, false)
        return BindingViewHolder(view)
    }
}

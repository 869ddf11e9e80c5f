package app.adapter

import androidx.recyclerview.widget.RecyclerView
import upload.media.MediaInfo

/**
 * The pickers' list adapter (absent from the first commit; written from ViewUtils.bindItems and
 * ViewPagerImageAdapter): the bound view model's media reach it through a(items).
 */
abstract class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun a(items: List<MediaInfo>?)
}

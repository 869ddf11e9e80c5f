/*
 * Subclasses decide what a null list means; the base adds only this abstract entry point to
 * RecyclerView.Adapter.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import upload.media.MediaInfo

/**
 * The pickers' list adapter: the bound view model's media reach it through setItems(items).
 */
abstract class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun setItems(items: List<MediaInfo>?)
}

/*
 * View holder built from a data binding whose root becomes the item view.
 */
package app.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(
    private val binding: ViewDataBinding,
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(position: Int)
}

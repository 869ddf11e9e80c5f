/*
 * The binding is made once, in the constructor, and every later getBinding call returns that same
 * object.
 */
package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row whose view carries a data binding; getBinding() is that binding. */
class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ViewDataBinding? = DataBindingUtil.bind(view)

    fun getBinding(): ViewDataBinding? = binding
}

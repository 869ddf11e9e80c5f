package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row whose view carries a data binding (absent from the first commit); a() is that binding. */
class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ViewDataBinding? = DataBindingUtil.bind(view)

    fun a(): ViewDataBinding? = binding
}

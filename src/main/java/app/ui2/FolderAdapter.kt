/*
 * Supplies folder rows to a list widget by inflating a data-bound layout for each position and
 * binding the matching folder to it.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.databinding4.ImageTextBinding
import app.model.FolderInfo
import app.res.LayoutResources

class FolderAdapter(
    private val folders: MutableList<FolderInfo>
) : BaseAdapter() {

    override fun getCount() = folders.size
    override fun getItem(position: Int) = folders[position]
    /**
     * Every row reports id 0, so ids cannot tell folders apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        // convertView is ignored, so each call inflates a fresh row.
        val binding = DataBindingUtil.inflate<ImageTextBinding>(
            LayoutInflater.from(parent?.context),
            LayoutResources.folderItem,
            parent,
            false
        )
        binding.setItem(getItem(position))
        return binding.root
    }
}

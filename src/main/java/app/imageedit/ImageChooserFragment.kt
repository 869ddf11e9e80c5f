/*
 * Shows a grid of gallery media for picking, with a bundle check box, a selection counter caption
 * and a folder popup, all driven by MediaPickerViewModel. initData reads an ImagePickInfo and an
 * optional VideoInfo from the arguments, requires the parent fragment to be an
 * ImagePickerNavigator, and initialises the view model with them. refreshOnResume loads media
 * through loader 1 using the view model's callbacks and attaches a fresh PhotoAdapter. bindData
 * wires the check box and caption to view model state. The view model reaches back through
 * ImageChooserView to build and toggle the folder popup.
 */
package app.imageedit

import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.loader.app.LoaderManager
import app.databinding4.GridItemBinding
import app.model.ChatType
import app.model.FolderInfo
import app.model.ImagePickInfo
import app.model.VideoInfo
import app.res.DrawableIds
import app.res.FontResources
import app.res.LayoutResources
import app.res.StringRes
import app.ui2.FolderAdapter
import app.ui2.PhotoAdapter
import base.BaseBindingFragment

class ImageChooserFragment : BaseBindingFragment<GridItemBinding, MediaPickerViewModel>(), ImageChooserView {

    val viewModel: MediaPickerViewModel by viewModels()

    private val binding get() = mBinding as GridItemBinding

    private lateinit var mBaseNavigator: ImagePickerNavigator
    /**
     * Set only by initData; while it stays null, setupCheckBox and observeViewModel do nothing.
     */
    private var selectedInfo: ImagePickInfo? = null
    private var folderPopup: ListPopupWindow? = null

    override fun getLayoutId() = LayoutResources.fragmentImageChooser

    override fun initData() {
        // Missing arguments, a parent that is not an ImagePickerNavigator, or a missing
        // ImagePickInfo ends setup early, leaving the view model uninitialised.
        val arguments = this.arguments ?: return
        val nav = parentFragment as? ImagePickerNavigator ?: return
        mBaseNavigator = nav
        val mediaInfo = @Suppress("DEPRECATION") arguments.getParcelable<ImagePickInfo>("image_multichooser_info")
            ?: return
        selectedInfo = mediaInfo
        // A missing video entry falls back to a default VideoInfo, so the view model always
        // receives one.
        val videoInfo = @Suppress("DEPRECATION") arguments.getParcelable<VideoInfo>("video_info")
            ?: VideoInfo()
        val info = selectedInfo ?: return
        setMChatType(info.chatType)
        viewModel.init(
            requireContext(),
            this,
            mBaseNavigator,
            info,
            videoInfo
        )
    }

    override fun initViews() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun refreshOnResume() {
        val arguments = this.arguments ?: return
        val loaderManager = LoaderManager.getInstance(this)

        // The first resume creates loader 1, and every later resume restarts it, so the media
        // query runs again with the current arguments each time the fragment comes back.
        if (loaderManager.getLoader<Any>(1) === null) {
            loaderManager.initLoader(
                1,
                arguments,
                viewModel.loaderCallbacks
            )
        }else{
            loaderManager.restartLoader(
                1,
                arguments,
                viewModel.loaderCallbacks
            )
        }
        binding.gridList.run {
            // Each resume attaches a new adapter, and the stable-ids flag tells RecyclerView that
            // item ids identify items across data changes.
            adapter = PhotoAdapter(context, viewModel).apply {
                setHasStableIds(true)
            }
        }
    }

    override fun bindData() {
        setupCheckBox()
        observeViewModel()
    }

    private fun setupCheckBox() {
        selectedInfo?.let {
            binding.caption.text = it.sendBtnText
            binding.checkBox.visibility = if (it.bundleMode) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = it.bundleCheck
            // Seeds the view model with the initial check state so it matches the box before the
            // user taps it.
            viewModel.checked = it.bundleCheck
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.checked = isChecked
            }
            // Every chat type except CHAT_BOX gets the tighter custom font styling.
            if (it.chatType != ChatType.CHAT_BOX.ordinal) {
                val checkBox = binding.checkBox
                checkBox.includeFontPadding = false
                checkBox.letterSpacing = -0.05f
                checkBox.typeface =
                    ResourcesCompat.getFont(checkBox.context, FontResources.checkBoxFont)
            }
            binding.checkBox.text =
                getString(if (it.type == "multiGallery") StringRes.bundleCheckMulti else StringRes.bundleCheck)
        }
    }

    private fun observeViewModel() {
        selectedInfo?.let {
            // Any change to the selected items triggers a recount, which in turn feeds the
            // selectedCount observer below.
            viewModel.selectedItemsLive.observe(this) {
                viewModel.updateSelectedCount()
            }
            // Only these two gallery types show a counter; other types keep the plain sendBtnText
            // set in setupCheckBox.
            if (it.type == "imageGallery" || it.type == "multiGallery") {
                viewModel.selectedCount.observe(this) { count ->
                    if (it.chatType == ChatType.HONEY_CHAT.ordinal) {
                        val honeyStr = getString(StringRes.selectCountHoney, count.toString(), it.sendBtnText)
                        // Converting the HTML to a string drops the markup and keeps only the
                        // text, with the count 3 and the send text filled into the template.
                        val spannedStr = Html.fromHtml(honeyStr, Html.FROM_HTML_MODE_LEGACY).toString()
                        binding.caption.text = spannedStr
                    } else {
                        // For example, a count of 3 with maxSelectCount 10 fills the template with
                        // "3", "10" and the send button text.
                        binding.caption.text = getString(
                            StringRes.selectCount,
                            count.toString(),
                            it.maxSelectCount.toString(),
                            it.sendBtnText
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the popup without showing it, and each call replaces the previous one;
     * toggleFolderPopup is what shows it.
     */
    override fun showFolders(folderList: List<FolderInfo>) {
        val adapter = FolderAdapter(folderList.toMutableList())
        binding.titleText.text = getText(StringRes.folderTitle)
        val popup = ListPopupWindow(mContext).apply {
            setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
            setAdapter(adapter)
            anchorView = binding.overlay
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Fixed height of 1000 pixels, whatever the screen size.
            height = 1000
            isModal = true
            setOnItemClickListener { _, _, pos, _ ->
                folderList.forEachIndexed { index, folder ->
                    folder.setCheck(index == pos)
                }
                if (isShowing) dismiss()
                binding.titleText.text = folderList[pos].folderName
                viewModel.updateFolderItems()
                binding.gridList.scrollToPosition(0)
            }
            // Every way of dismissing the popup resets the icon to closed; only toggleFolderPopup
            // sets the open icon.
            setOnDismissListener {
                binding.imageView.setBackgroundResource(DrawableIds.folderClosed)
            }
        }
        folderPopup = popup
    }

    override fun toggleFolderPopup() {
        // When showFolders has not run yet, folderPopup is null, so only this refresh happens.
        viewModel.updateFolderItems()
        folderPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                binding.imageView.setBackgroundResource(DrawableIds.folderOpened)
                it.show()
            }
        }
    }
}

/*
 * Displays the picked media in a horizontal pager and lets the user crop the visible item or
 * commit all items. initData reads the arguments and passes them to the view model. The view
 * model's images list backs both the page counter and every crop lookup by the pager's current
 * item. A crop starts in launchCrop through the launcher registered in onCreate and returns
 * through onCropResult, which re-posts the list so the observer refreshes the adapter. The save
 * click hands the whole list to the view model.
 */
package app.imageedit

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.databinding4.PagerScreenBinding
import app.model.ImagePickInfo
import app.storage.CropRequest
import app.ui2.ViewPagerImageAdapter
import app.util2.onClick
import base.BaseBindingFragment
import com.club5678.imagecrop.main.CroppyActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.shareButton
import storage.file.FileOperationRequest
import storage.file.FileStorage
import upload.media.MediaInfo
import x3.LayoutResources

class ImageEditFragment :
    BaseBindingFragment<PagerScreenBinding, ImageEditViewModel>(),
    ImageEditNavigator {
    /**
     * Shared by every handler here; the pager's current item is used directly as an index into its
     * images list.
     */
    val viewModel: ImageEditViewModel by viewModels()

    private val binding get() = mBinding as PagerScreenBinding

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result callers must be registered before the
        // fragment reaches STARTED; the callback forwards the crop screen's result to
        // onCropResult.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCropResult(result)
        }
    }

    private fun bindClickListeners(): Job = lifecycleScope.launch {
        onClick(binding.iconStart) {
            viewModel.clearImages()
        }

        onClick(binding.frame) {
            launchCrop()
        }

        onClick(binding.labelText) {
            viewModel.saveEdits()
        }
    }

    override fun initData() {
        arguments?.let { b ->
            val imageList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                b.getParcelableArrayList("image_multichooser_list", MediaInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                b.getParcelableArrayList<MediaInfo>("image_multichooser_list")
            }

            imageList?.let { list ->
                val pickCategory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getParcelable("image_multichooser_info", ImagePickInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    b.getParcelable<ImagePickInfo>("image_multichooser_info")
                }
                // The view model is initialised only when the list, the pick info and shareButton
                // are all present; if any is null, init is skipped.
                pickCategory?.let { category ->
                    setMChatType(category.chatType)
                    val checked = b.getBoolean("bundleChecked")
                    shareButton?.let { base ->
                        viewModel.init(
                            mContext.applicationContext,
                            base,
                            this,
                            category,
                            list,
                            checked
                        )
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = LayoutResources.imageEditLayout

    override fun initViews() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.pager.apply {
            val adapter = ViewPagerImageAdapter()
            this.adapter = adapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Shows a 1-based counter; for example, position 0 with three images gives
                    // 1/3.
                    binding.titleText.text = "${position + 1}/${viewModel.images.size}"
                }
            })

            // Every new list value, including the re-post after a crop, triggers a full adapter
            // refresh.
            viewModel.imagesLiveData.observe(this@ImageEditFragment) { value ->
                onImagesChanged(adapter, value)
            }
        }
    }

    override fun bindData() {
        bindClickListeners()
    }

    private fun onImagesChanged(mAdapter: ViewPagerImageAdapter, value: List<MediaInfo>) {
        // Refreshes every page rather than one item, so a crop on one page redraws all pages.
        mAdapter.notifyDataSetChanged()
    }

    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Looks up the image by the pager's current item, so the result is applied to
            // whichever page is visible when the crop returns.
            val currentImageInfo = viewModel.images[getCurrentPosition()]
            val resultUri = result.data?.data!!
            with(currentImageInfo) {
                mediaUri = resultUri
                // isEdit becomes true when the crop output URI differs from the thumbnail URI;
                // saveEdits skips re-encoding items marked this way.
                isEdit = mediaUri != thumbnailUri
            }
            // Re-posting the same list makes imagesLiveData notify its observers, which refreshes
            // the adapter.
            viewModel.imagesLiveData.value = viewModel.images
        }
    }

    override fun getCurrentPosition(): Int = binding.pager.currentItem

    override fun launchCrop() {
        val currentImage = viewModel.images[getCurrentPosition()]
        val emptyRequest = FileOperationRequest.create()
        // An empty file is created first so the crop activity has a destination; its URI becomes
        // the request's resultUrl.
        val fileUri = FileStorage.createFile(emptyRequest, requireActivity().applicationContext).toUri()
        // The crop source is the thumbnail URI, not mediaUri, so cropping again starts from the
        // thumbnail rather than from an earlier crop.
        val cropRequest = CropRequest(
            uri = currentImage.thumbnailUri!!,
            resultUrl = fileUri
        )

        val bundle = Bundle().apply {
            putParcelable("KEY_CROP_REQUEST", cropRequest)
        }
        Intent(context, CroppyActivity::class.java).apply {
            // Adds the no-animation flag to the intent's existing flags before the intent is
            // launched through resultLauncher.
            flags = flags + Intent.FLAG_ACTIVITY_NO_ANIMATION
            putExtras(bundle)
        }.also {
            resultLauncher.launch(it)
        }
    }
}

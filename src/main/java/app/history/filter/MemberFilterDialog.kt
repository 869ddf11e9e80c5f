/*
 * A dialog for editing the parent fragment's member filter, with a two-thumb range slider and a
 * single distance slider. Both sliders start at their full range, and their labels update live as
 * they move. Values are written to the shared view model only after the confirm dialog returns a
 * result, and the fragment result changes from saveFilter false to true only on that path.
 */
package app.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.banner.showDialogForResult
import app.base2.BaseDialogFragment
import app.databinding.SliderSettingBinding
import app.dialog2.ConfirmDialogRequest
import app.res.StringIds
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import com.zaldebex.global.feature_history.viewmodel.NewMemberViewModel

class MemberFilterDialog :
    BaseDialogFragment<SliderSettingBinding, Bundle>() {

    /**
     * Scoping to the parent fragment means this dialog and its parent share one view model, so the
     * ranges set here are visible there.
     */
    private val viewModel: NewMemberViewModel by viewModels({ requireParentFragment() })

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupListeners()
        observeViewModel()
        initViews()
    }

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SliderSettingBinding {
        return SliderSettingBinding.inflate(inflater, container, false)
    }

    /**
     * values[0] and values[1] are the lower and upper thumbs, shown truncated to whole numbers;
     * for example, 24.7 shows as "24".
     */
    private fun setupListeners() = with(binding) {
        rangeSlider.addOnChangeListener { slider, value, fromUser ->
            heightMinText.text = "${rangeSlider.values[0].toInt()}"
            ageMaxText.text = "${rangeSlider.values[1].toInt()}"
        }

        slider.addOnChangeListener { slider, value, fromUser ->
            incomeMinText.text = "${value.toInt()}km"
        }

        backImage.setFirstClickEvent {
            dismiss()
        }

        // The sliders are read when the result callback runs, not when apply is tapped.
        applyButton.setFirstClickEvent {
            val message = bodyText(getString(StringIds.member_filter_confirm))
            val okButton = DialogButton(false, StringIds.confirm)

            showDialogForResult(
                ConfirmDialogRequest().apply {
                    setBody(message)
                    setOptions(okButton)
                },
                result = {
                    viewModel.setAgeRange(rangeSlider.values[0].toInt(),rangeSlider.values[1].toInt())
                    viewModel.setDistanceRange(max = slider.value.toInt())
                    setResult(bundleOf("saveFilter" to true))
                    dismiss()
                }
            )

        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Incoming ranges are pushed back into the sliders with any fractional part dropped;
            // for example, 25.6 becomes 25.0.
            ageRange.observe { (minitum, maxitum) ->
                binding.rangeSlider.values =
                    listOf(minitum.toInt().toFloat(), maxitum.toInt().toFloat())
            }

            // Only the maximum is used, because the distance slider has a single thumb.
            distanceRange.observe { (minitum, maxitum) ->
                binding.slider.value = maxitum.toInt().toFloat()
            }
        }
    }

    private fun initViews() {
        // The default result is false, so closing through backImage reports that nothing was
        // saved.
        setResult(
            bundleOf(
                "saveFilter" to false
            )
        )
        binding.rangeSlider.values =
            listOf(binding.rangeSlider.valueFrom, binding.rangeSlider.valueTo)

        binding.slider.value =
            binding.slider.valueTo

        // The label is written directly here instead of being left to the change listener.
        binding.incomeMinText.text = "${binding.slider.value.toInt()}km"
    }
}

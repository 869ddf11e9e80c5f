/*
 * A bottom-sheet dialog that lets the user pick marriage-type codes, genders and an age range, and
 * saves the choice per member in AppPreferences. On view ready it sizes and expands the sheet from
 * values set beforehand, attaches listeners, then fills the controls from the stored filter. Every
 * checkbox change re-evaluates whether Confirm is enabled. Reset refills the controls from
 * MapViewModel and member info without saving anything. Confirm builds a CommonFilterData from the
 * controls, writes it, reports true through setResult and dismisses.
 */
package app.map2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.databinding2.FilterBinding
import app.preferences.AppPreferences
import app.res.ColorIds
import app.res.DimenIds
import app.res.IndicatorTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.RangeSlider
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_util.extension.ContextUtils.getColorCompat
import com.zaldebex.global.feature_map.MapViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FilterBottomSheet : BaseBottomSheet<FilterBinding, Boolean>() {

    @Inject
    lateinit var preferenceUtil: AppPreferences

    @Inject
    lateinit var helper : PermissionGroups

    /**
     * Read once when the sheet is constructed and falls back to 0 when no member info is loaded;
     * it keys both reading and writing of the stored filter.
     */
    private val memberNo = AppConfig.myInfo?.member?.memNo ?: 0

    /**
     * Both values default to 0 and are read only in applySheetLayout during onViewReady, so
     * updatePeekHeight and updateExpandedOffset must be called before the view is ready to take
     * effect.
     */
    private var peekHeight: Int = 0
    private var expandedOffset: Int = 0

    fun updatePeekHeight(peekHeight: Int) {
        this.peekHeight = peekHeight
    }

    fun updateExpandedOffset(expandedOffset: Int) {
        this.expandedOffset = expandedOffset
    }

    /**
     * Listeners are attached before the stored values are loaded, so the age listener is already
     * in place when the slider values are set and fills the age labels that confirmFilter later
     * parses.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        applySheetLayout()
        bindListeners()
        loadPreferenceFilters()
    }

    override fun onCancel() {
        this.dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterBinding {
        return FilterBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = IndicatorTheme.bottomSheetDialog
        // DialogFragment applies a style only if it is set before the dialog is created, which is
        // why this happens in onCreate.
        setStyle(STYLE_NO_TITLE, theme)
    }

    private fun applySheetLayout() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            this.peekHeight = this@FilterBottomSheet.peekHeight
            this.expandedOffset = this@FilterBottomSheet.expandedOffset
            // The sheet opens fully expanded rather than at the peek height.
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The same peek height also fixes the content container's height, so the sheet content is
        // sized to it.
        requireBinding().layoutContainer.layoutParams.height = peekHeight

        dialog?.window?.apply {
            // Keeps the window from resizing when a soft keyboard appears.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            statusBarColor =
                getColorCompat(requireContext(), ColorIds.statusBar)
        }
    }

    private fun bindListeners() =requireBinding().let { binding ->
        binding.btnClose.setOnClickListener(this::onCancelClicked)
        binding.cbMarriageC.setCheckedListener(this::onFilterChanged)
        binding.cbMarriageD.setCheckedListener(this::onFilterChanged)
        binding.cbMarriageE.setCheckedListener(this::onFilterChanged)
        binding.cbMarriageJ.setCheckedListener(this::onFilterChanged)
        binding.cbMarriageF.setCheckedListener(this::onFilterChanged)
        binding.cbGenderMale.setCheckedListener(this::onFilterChanged)
        binding.cbGenderFemale.setCheckedListener(this::onFilterChanged)
        // A slider change only refreshes the age labels; it does not affect whether Confirm is
        // enabled.
        binding.sliderAge.addOnChangeListener { slider, value, fromUser ->
            onAgeChanged(binding, slider, value, fromUser)
        }
        binding.btnReset.setFirstClickEvent { onResetClicked() }
        binding.btnConfirm.setFirstClickEvent { onConfirmClicked() }
    }

    private fun loadPreferenceFilters() = requireBinding().let { binding ->
        val commonFilterData =
            preferenceUtil.getFilterData(memberNo).commonFilterData
        val marriageTypes = commonFilterData.marriageType
        binding.cbMarriageC.setChecked("c" in marriageTypes)
        binding.cbMarriageD.setChecked("d" in marriageTypes)
        binding.cbMarriageE.setChecked("e" in marriageTypes)
        binding.cbMarriageJ.setChecked("j" in marriageTypes)
        binding.cbMarriageF.setChecked("f" in marriageTypes)

        val gender = commonFilterData.gender
        // A stored gender set takes precedence; the gender boxes are derived from the member's own
        // gender and wish setting only when it is empty.
        if (gender.isNotEmpty()) {
            binding.cbGenderMale.setChecked("m" in gender)
            binding.cbGenderFemale.setChecked("f" in gender)
        } else { // 설정이 안되어 있는 경우만
            val memberInfoGender = AppConfig.myInfo?.member?.gender
            val memberInfoSex = AppConfig.myInfo?.access?.wishSex
            applyGenderChecks(memberInfoGender, memberInfoSex)
        }

        val age = commonFilterData.age
        binding.sliderAge.values = arrayListOf(
            age.first.toFloat(),
            age.second.toFloat())
        binding.sliderAge.valueFrom = MapViewModel.ageRange.first.toFloat()
        binding.sliderAge.valueTo = MapViewModel.ageRange.second.toFloat()

        // Brings Confirm's enabled state and elevation in line with the freshly loaded checks.
        updateConfirmState()
    }

    /**
     * Reset path: marriage checks come from MapViewModel.wishSexCodes, gender checks only from
     * member info, and the age thumbs move to the full ageRange bounds; nothing is written to
     * preferences until Confirm.
     */
    private fun loadMapFilters() = requireBinding().let { binding ->

        val filters = MapViewModel.wishSexCodes
        binding.cbMarriageC.setChecked("c" in filters)
        binding.cbMarriageD.setChecked("d" in filters)
        binding.cbMarriageE.setChecked("e" in filters)
        binding.cbMarriageJ.setChecked("j" in filters)
        binding.cbMarriageF.setChecked("f" in filters)

        val memberInfoGender = AppConfig.myInfo?.member?.gender
        val memberInfoSex = AppConfig.myInfo?.access?.wishSex
        // When member info is missing or its codes match no case, the gender boxes keep whatever
        // state they had before the reset.
        applyGenderChecks(memberInfoGender, memberInfoSex)

        binding.sliderAge.values = arrayListOf(MapViewModel.ageRange.first.toFloat(), MapViewModel.ageRange.second.toFloat())

        updateConfirmState()
    }

    // 본인 성별과 희망 설정에 따라 성별 체크 초기화
    private fun applyGenderChecks(memberInfoGender: String?, memberInfoSex: String?) {
        // If either value is missing, both gender boxes stay as they were.
        if(null == memberInfoGender || null == memberInfoSex) return

        val binding = requireBinding()

        // The checked boxes depend on both codes: gender "f" with wish "a" checks male only, while
        // gender "m" with wish "a" checks female only. Wish "d" checks both for either gender, and
        // any other gender or wish code changes nothing.
        if(memberInfoGender == "m"){
            when (memberInfoSex) {
                "a" -> {
                    binding.cbGenderMale.setChecked(false) // 남성
                    binding.cbGenderFemale.setChecked(true) // 여성
                }
                "b" -> {
                    binding.cbGenderMale.setChecked(true) // 남성
                    binding.cbGenderFemale.setChecked(false) // 여성
                }
                "c" -> {
                    binding.cbGenderMale.setChecked(false) // 남성
                    binding.cbGenderFemale.setChecked(true) // 여성
                }
                "d" -> {
                    binding.cbGenderMale.setChecked(true) // 남성
                    binding.cbGenderFemale.setChecked(true) // 여성
                }
            }
        } else if(memberInfoGender == "f"){ //여성
            when (memberInfoSex) {
                "a" -> {
                    binding.cbGenderMale.setChecked(true) // 남성
                    binding.cbGenderFemale.setChecked(false) // 여성
                }
                "b" -> {
                    binding.cbGenderMale.setChecked(true) // 남성
                    binding.cbGenderFemale.setChecked(false) // 여성
                }
                "c" -> {
                    binding.cbGenderMale.setChecked(false) // 남성
                    binding.cbGenderFemale.setChecked(true) // 여성
                }
                "d" -> {
                    binding.cbGenderMale.setChecked(true) // 남성
                    binding.cbGenderFemale.setChecked(true) // 여성
                }
            }
        }
    }

    private fun onCancelClicked(view: View) = this.dismiss()

    private fun onResetClicked() = loadMapFilters()

    private fun onConfirmClicked() = confirmFilter()

    /**
     * The new checked value is ignored; the button state is recomputed from every box.
     */
    private fun onFilterChanged(checked: Boolean) = updateConfirmState()

    private fun onAgeChanged(binding: FilterBinding, slider: RangeSlider, value: Float, fromUser: Boolean) {
        // Reads both thumbs from the slider rather than the single changed value, so the two
        // labels always match the current range; for example, values [20.0, 35.0] show "20" and
        // "35".
        binding.tvAgeMin.text = binding.sliderAge.values[0].toInt().toString()
        binding.tvAgeMax.text = binding.sliderAge.values[1].toInt().toString()
    }

    private fun updateConfirmState() = requireBinding().let {
        // Confirm is enabled only when at least one marriage type and at least one gender are
        // checked; unchecking all five marriage boxes, for instance, disables it.
        val wantChecked = it.cbMarriageC.isChecked() || it.cbMarriageD.isChecked() || it.cbMarriageE.isChecked() || it.cbMarriageJ.isChecked() || it.cbMarriageF.isChecked()
        val sexChecked = it.cbGenderMale.isChecked() || it.cbGenderFemale.isChecked()
        it.btnConfirm.isEnabled = wantChecked  && sexChecked
        applyElevation(it.btnConfirm.isEnabled)
    }

    private fun applyElevation(enabled: Boolean) = requireBinding().let {
        // A disabled Confirm button gets zero elevation so it looks flat.
        it.btnConfirm.elevation = if(enabled) requireContext().resources.getDimension(DimenIds.buttonElevation) else 0f
    }

    private fun confirmFilter() {
        // If a click arrives while isBindingReady reports false, nothing is saved or reported.
        if (!isBindingReady()) return

        val filter = requireBinding().let {
            // Linked sets keep insertion order, so the stored codes always follow the checkbox
            // order c, d, e, j, f and then m, f.
            val marriageTypes = linkedSetOf<String>().apply {
                if(it.cbMarriageC.isChecked()) add("c")
                if(it.cbMarriageD.isChecked()) add("d")
                if(it.cbMarriageE.isChecked()) add("e")
                if(it.cbMarriageJ.isChecked()) add("j")
                if(it.cbMarriageF.isChecked()) add("f")
            }
            val genders = linkedSetOf<String>().apply {
                if(it.cbGenderMale.isChecked()) add("m")
                if(it.cbGenderFemale.isChecked()) add("f")
            }
            // The age is parsed from the label text that onAgeChanged fills, not read from the
            // slider directly.
            CommonFilterData(
                marriageType = marriageTypes,
                gender = genders,
                age = Pair(
                    it.tvAgeMin.text.toString().toInt(),
                    it.tvAgeMax.text.toString().toInt()))
        }
        preferenceUtil.updateFilterData(false, memberNo, filter)
        // The sheet reports true only after the filter has been written.
        setResult(true)
        this.dismiss()
    }
}

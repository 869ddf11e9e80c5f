package com.zaldebex.global.ui.main.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.databinding2.FilterSheetBinding
import app.dialog.BaseHiltDialogFragment
import app.preferences.AppPreferences
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.FilterData
import com.zaldebex.global.common_model.HomeFilterData

/**
 * The home screen's filter sheet, absent from the first commit: the Hilt dialog that app.dialog's
 * BaseHiltDialogFragment, FilterDialogInjector and FilterDialogSetters inject, over the filter
 * sheet's binding. It shows the member's stored filter (the one HomeViewModelV3 reads for the
 * list): check boxes 1-5 the marriage types and 6-7 the genders in the order the map's filter
 * sheet lists them, slider 1 the age and slider 2 the distance (over
 * HomeFilterViewModel's ranges); apply stores it and hands back
 * true, reset shows the defaults, close and back leave it as it was.
 */
class HomeFilterDialog : BaseHiltDialogFragment<FilterSheetBinding, Boolean>() {
    lateinit var permissionConstants: PermissionGroups
    lateinit var preferenceUtil: AppPreferences

    private val memberNo get() = AppConfig.getMyInfo()?.member?.memNo ?: 0
    private val marriageTypes = listOf("c", "d", "e", "j", "f")
    private val genders = listOf("m", "f")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterSheetBinding =
        FilterSheetBinding.inflate(inflater, container, false)

    private fun marriageBoxes() = with(binding) {
        listOf(checkBoxButton1, checkBoxButton2, checkBoxButton3, checkBoxButton4, checkBoxButton5)
    }

    private fun genderBoxes() = listOf(binding.checkBoxButton6, binding.checkBoxButton7)

    override fun onSetup(savedInstanceState: Bundle?) = with(binding) {
        val ages = HomeFilterViewModel.getDefaultAgeRange()
        rangeSlider1.valueFrom = ages.first.toFloat()
        rangeSlider1.valueTo = ages.second.toFloat()
        val distances = HomeFilterViewModel.getFullPriceRange()
        rangeSlider2.valueFrom = distances.first
        rangeSlider2.valueTo = distances.second
        showFilter(preferenceUtil.getFilterData(memberNo))
        resetButton.setOnClickListener { showFilter(FilterData()) }
        closeIcon.setOnClickListener { dismiss() }
        backIcon.setOnClickListener { dismiss() }
        applyButton.setOnClickListener { apply() }
    }

    private fun showFilter(filter: FilterData) = with(binding) {
        val common = filter.commonFilterData
        marriageBoxes().forEachIndexed { i, box -> box.isChecked = marriageTypes[i] in common.marriageType }
        genderBoxes().forEachIndexed { i, box -> box.isChecked = genders[i] in common.gender }
        rangeSlider1.values = listOf(common.age.first.toFloat(), common.age.second.toFloat())
        val distance = (filter.homeFilterData ?: HomeFilterData()).distance
        rangeSlider2.values = listOf(distance.first, distance.second)
    }

    private fun apply() = with(binding) {
        val stored = preferenceUtil.getFilterData(memberNo).homeFilterData ?: HomeFilterData()
        val common = CommonFilterData(
            marriageType = marriageTypes.filterIndexed { i, _ -> marriageBoxes()[i].isChecked }.toSet(),
            gender = genders.filterIndexed { i, _ -> genderBoxes()[i].isChecked }.toSet(),
            age = Pair(rangeSlider1.values.first().toInt(), rangeSlider1.values.last().toInt()),
        )
        val home = stored.copy(distance = Pair(rangeSlider2.values.first(), rangeSlider2.values.last()))
        preferenceUtil.updateFilterData(true, memberNo, common, home)
        result = true
        resultCallback?.invoke(true)
        dismiss()
    }
}

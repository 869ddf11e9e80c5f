/*
 * The home filter sheet loads the member's stored filter into its widgets, lets the user change
 * it, and on apply writes it back under the member's number. Check boxes map by position onto the
 * marriageTypes and genders lists, so box order and list order must stay in step.
 * HomeFilterViewModel holds the full country list, the checked ones and the name filter, and hands
 * pages to CountryRows. Scrolling to the end appends a page; typing or showing a filter replaces
 * the rows with a first page.
 */
package com.zaldebex.global.ui.main.home.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFilterCountryBaseBinding
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.databinding2.FilterSheetBinding
import app.dialog.BaseHiltDialogFragment
import app.preferences.AppPreferences
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.FilterData
import com.zaldebex.global.common_model.HomeFilterData
import com.zaldebex.global.common_model.home.CountryListData

/**
 * The home screen's filter sheet: the Hilt dialog that app.dialog's
 * BaseHiltDialogFragment, FilterDialogInjector and FilterDialogSetters inject, over the filter
 * sheet's binding. It shows the member's stored filter (the one HomeViewModelV3 reads for the
 * list): check boxes 1-5 the marriage types and 6-7 the genders in the order the map's filter
 * sheet lists them, slider 1 the age and slider 2 the distance (over
 * HomeFilterViewModel's ranges), and the countries the host hands in as a list whose rows a tap
 * checks, narrowed by the search field and paged by HomeFilterViewModel; apply stores it and hands
 * back true, reset shows the defaults, close and back leave it as it was.
 */
class HomeFilterDialog : BaseHiltDialogFragment<FilterSheetBinding, Boolean>() {
    lateinit var permissionConstants: PermissionGroups
    lateinit var preferenceUtil: AppPreferences

    /** The countries to offer (the home's country list). */
    var countries: List<CountryListData> = emptyList()
    private val viewModel: HomeFilterViewModel by viewModels()
    private val countryRows = CountryRows()

    /**
     * A getter, so each read uses the current own info. With no member loaded it falls back to 0,
     * and the filter is read and stored under 0.
     */
    private val memberNo get() = AppConfig.getMyInfo()?.member?.memNo ?: 0
    /**
     * Index 0 pairs with checkBoxButton1 and index 4 with checkBoxButton5; these strings are what
     * the stored set holds.
     */
    private val marriageTypes = listOf("c", "d", "e", "j", "f")
    /**
     * Index 0 pairs with checkBoxButton6, index 1 with checkBoxButton7.
     */
    private val genders = listOf("m", "f")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterSheetBinding =
        FilterSheetBinding.inflate(inflater, container, false)

    private fun marriageBoxes() = with(binding) {
        listOf(checkBoxButton1, checkBoxButton2, checkBoxButton3, checkBoxButton4, checkBoxButton5)
    }

    private fun genderBoxes() = listOf(binding.checkBoxButton6, binding.checkBoxButton7)

    override fun onSetup(savedInstanceState: Bundle?) = with(binding) {
        // The bounds are set before showFilter writes values, since a range slider accepts only
        // values inside valueFrom..valueTo.
        val ages = HomeFilterViewModel.getDefaultAgeRange()
        rangeSlider1.valueFrom = ages.first.toFloat()
        rangeSlider1.valueTo = ages.second.toFloat()
        val distances = HomeFilterViewModel.getFullPriceRange()
        rangeSlider2.valueFrom = distances.first
        rangeSlider2.valueTo = distances.second
        recyclerView1.layoutManager = LinearLayoutManager(requireContext())
        recyclerView1.adapter = countryRows
        recyclerView1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list's end is visible, so each scroll
                // event there asks for the next page and appends it; a null page adds nothing.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadNextPage(false)?.let(countryRows::add)
            }
        })
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                // The name filter is set first, so the fresh first page already reflects the typed
                // text; a null page empties the rows.
                viewModel.setNameFilter(text?.toString().orEmpty())
                countryRows.show(viewModel.loadNextPage(true).orEmpty())
            }
        })
        // The stored filter is shown on open. Reset reuses showFilter with a default FilterData
        // and stores nothing until apply.
        showFilter(preferenceUtil.getFilterData(memberNo))
        resetButton.setOnClickListener { showFilter(FilterData()) }
        closeIcon.setOnClickListener { dismiss() }
        backIcon.setOnClickListener { dismiss() }
        applyButton.setOnClickListener { apply() }
    }

    private fun showFilter(filter: FilterData) = with(binding) {
        val common = filter.commonFilterData
        // A box is checked when its list entry is in the set. For example, marriageType {"c", "e"}
        // checks boxes 1 and 3.
        marriageBoxes().forEachIndexed { i, box -> box.isChecked = marriageTypes[i] in common.marriageType }
        genderBoxes().forEachIndexed { i, box -> box.isChecked = genders[i] in common.gender }
        rangeSlider1.values = listOf(common.age.first.toFloat(), common.age.second.toFloat())
        val home = filter.homeFilterData ?: HomeFilterData()
        rangeSlider2.values = listOf(home.distance.first, home.distance.second)
        // The full list and the stored country set go to the view model first. The rows' check
        // flags are then read back from its list to seed the checked set.
        viewModel.setCountryList(countries, home.country)
        viewModel.setCheckedCountries(viewModel.getCountryList().filter { it.check }.toMutableList())
        // Called with true here and after typing, where the rows are replaced; the scroll listener
        // passes false and appends instead.
        countryRows.show(viewModel.loadNextPage(true).orEmpty())
    }

    private fun apply() = with(binding) {
        // Read again so that stored home-filter fields this sheet does not show survive through
        // copy.
        val stored = preferenceUtil.getFilterData(memberNo).homeFilterData ?: HomeFilterData()
        // Sets keep only the checked entries. Age thumbs are truncated to Int, so 24.7 becomes 24.
        val common = CommonFilterData(
            marriageType = marriageTypes.filterIndexed { i, _ -> marriageBoxes()[i].isChecked }.toSet(),
            gender = genders.filterIndexed { i, _ -> genderBoxes()[i].isChecked }.toSet(),
            age = Pair(rangeSlider1.values.first().toInt(), rangeSlider1.values.last().toInt()),
        )
        // Countries come from the view model's checked codes, which row taps update through
        // toggleCountry.
        val home = stored.copy(
            country = viewModel.getCheckedCountryCodes().toSet(),
            distance = Pair(rangeSlider2.values.first(), rangeSlider2.values.last()),
        )
        preferenceUtil.updateFilterData(true, memberNo, common, home)
        // The filter is stored first, then true is handed back both as result and through the
        // callback, then the sheet closes. Close, back and reset only dismiss or redraw, so they
        // hand back nothing.
        result = true
        resultCallback?.invoke(true)
        dismiss()
    }

    /** The shown countries, one row each (the item_filter_country row); a tap checks or unchecks it. */
    private inner class CountryRows : RecyclerView.Adapter<CountryRows.Row>() {
        /**
         * The rows now shown: show replaces them, add appends a page.
         */
        private val shown = mutableListOf<CountryListData>()

        inner class Row(val row: ItemFilterCountryBaseBinding) : RecyclerView.ViewHolder(row.root)

        fun show(page: List<CountryListData>) {
            shown.clear()
            add(page)
        }

        fun add(page: List<CountryListData>) {
            shown.addAll(page)
            notifyDataSetChanged()
        }

        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(ItemFilterCountryBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val country = shown[position]
            holder.row.label.text = country.name
            holder.row.nationBadge.setCountryCode(country.code)
            holder.row.icon.visibility = if (country.check) View.VISIBLE else View.INVISIBLE
            holder.row.root.isSelected = country.check
            holder.row.root.setOnClickListener {
                // The view model and the row's own flag are both flipped, so apply reads the view
                // model while the redrawn row shows the new state; notifyItemChanged redraws just
                // this position.
                viewModel.toggleCountry(country)
                country.check = !country.check
                notifyItemChanged(position)
            }
        }
    }
}

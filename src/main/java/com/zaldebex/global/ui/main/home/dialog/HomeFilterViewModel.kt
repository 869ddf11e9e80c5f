/*
 * Holds the state of a country filter dialog: a name prefix, a continent substring, a price range,
 * the full country list, the part of it shown so far and the countries the user has checked.
 * setCountryList loads the list, and loadNextPage filters it and hands out 20 entries per call,
 * appending them to shownCountries. Filters should be set before a loadNextPage(true) call, since
 * later pages assume the filtered size has not changed. The companion holds fixed ranges and code
 * sets and converts an energy value to a slider position.
 */
package com.zaldebex.global.ui.main.home.dialog

import android.app.Application
import app.base2.BaseViewModel
import app.core.context.AppConfig
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.res.StringIds
import com.zaldebex.global.common_model.Continent
import com.zaldebex.global.common_model.home.CountryListData
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.extension.isValidString

class HomeFilterViewModel(
    app: Application,
    private val energyCheckUseCase: EnergyCheckUseCase,
    private val energyUseUseCase: EnergyUseUseCase,
) : BaseViewModel(app) {

    /**
     * Index of the next page to slice; a first fetch resets it to 0 and each returned page
     * advances it by one.
     */
    private var currentPage = 0

    // 초기 랜지
    private var selectedRange: Pair<Float, Float> = FULL_PRICE_RANGE
    
    private var nameFilter = ""
    private var continentFilter = ""

    // 빈 리스트로 시작
    private var countryList: MutableList<CountryListData> = mutableListOf()
    private var shownCountries: MutableList<CountryListData> = mutableListOf()
    private var checkedCountries: MutableList<CountryListData> = mutableListOf()

    private val pageSize = 20

    /**
     * Built on first access; each entry pairs a localized label with a fixed English key.
     */
    val continents by lazy {
        listOf(
            Continent(ContextUtils.getStringCompat(appContext, StringIds.continentAll), "All"),
            Continent(ContextUtils.getStringCompat(appContext, StringIds.continentAmerica), "America"),
            Continent(ContextUtils.getStringCompat(appContext, StringIds.continentAsia), "Asia"),
            Continent(ContextUtils.getStringCompat(appContext, StringIds.continentEurope), "Europe"),
            Continent(ContextUtils.getStringCompat(appContext, StringIds.continentAfrica), "Africa"),
            Continent(ContextUtils.getStringCompat(appContext, StringIds.continentOceania), "Oceania")
        )
    }

    fun getSelectedRange() = selectedRange
    fun setSelectedRange(e: Pair<Float, Float>) {
        this.selectedRange = e
    }

    fun setNameFilter(f: String) {
        this.nameFilter = f
    }

    fun setContinentFilter(g: String) {
        continentFilter = g
    }

    fun getNameFilter() = nameFilter

    fun getContinentFilter() = continentFilter

    /**
     * 선택 상태 토글
     */
    fun toggleCountry(data: CountryListData) {
        // Matches by equals, so an equal checked object is removed, and otherwise the entry is
        // appended.
        if (checkedCountries.contains(data))
            checkedCountries.remove(data)
        else
            checkedCountries.add(data)
    }

    fun getCheckedCountryCodes(): List<String> {
        val checkedList = mutableListOf<String>()

        checkedCountries.forEach { item ->
            checkedList.add(item.code)
        }

        return checkedList
    }

    fun getCheckedCountries() = checkedCountries

    /**
     * Keeps the caller's list itself, not a copy, so later toggles and clearSelection change that
     * list too.
     */
    fun setCheckedCountries(j: MutableList<CountryListData>) {
        this.checkedCountries = j
    }

    fun getShownCountries() = shownCountries

    fun getCountryList() = countryList

    /**
     * 국가 리스트 셋팅
     * @param checkedCodeList 체크 상태로 복사할 국가 코드
     */
    fun setCountryList(countryList: List<CountryListData>, checkedCodeList: Set<String>) {
        // Each entry is a copy whose check is true only if its code is in checkedCodeList;
        // checkedCountries and shownCountries are left untouched, so a loadNextPage(true) should
        // follow.
        this.countryList.clear()
        countryList.forEachIndexed { _, data ->
            this.countryList.add(data.copy(check = checkedCodeList.contains(data.code)))
        }
    }

    fun clearSelection() {
        checkedCountries.clear()
        countryList.forEachIndexed { _, data -> data.check = false }
        shownCountries.forEachIndexed { _, data -> data.check = false }
    }

    /**
     * 필터링된 국가 리스트의 다음 페이지
     */
    fun loadNextPage(isFirstFetch: Boolean): List<CountryListData>? {

        // 리스트가 없으면 null 리턴
        if (countryList.isEmpty())
            // An empty source list gives null, while a filter matching nothing on a first fetch
            // gives an empty list, because slice(0..-1) is empty.
            return null

        // 이름과 대륙으로 필터링
        val filteredList = mutableListOf<CountryListData>()

        // The name match is a case-insensitive prefix and the continent match a case-sensitive
        // substring; an empty filter matches every entry.
        countryList.forEachIndexed { _, data ->

            // 이름 검색과 대륙 검색 모두 적용
            if (data.name.startsWith(nameFilter, true) &&
                    data.continent.contains(continentFilter, false)) {

                filteredList.add(data)
            }

        }

        // 첫 로딩시에 초기화
        if (isFirstFetch) {
            // A first fetch discards earlier pages, so a changed filter starts from the top
            // instead of mixing old and new results.
            shownCountries.clear()
            currentPage = 0
        }
        else {
            // 이미 모두 보여줬으면 null 리턴
            if (filteredList.size == shownCountries.size) return null
        }

        // With 45 matches, pages cover indices 0..19, 20..39 and 40..44, because toIndex 59 is
        // capped at lastIndex 44; the next non-first call finds 45 shown of 45 and returns null.
        val fromIndex = currentPage * pageSize
        val toIndex = fromIndex + pageSize - 1
        // 데이터의 마지막을 넘지않게 하기 위해서 체크
        val calculatedIndex = if (toIndex > filteredList.lastIndex)
                                filteredList.lastIndex
                            else
                                toIndex

        currentPage++

        // to index는 인클루징
        val addData = filteredList.slice(fromIndex..calculatedIndex)
        shownCountries.addAll(addData)

        return addData
    }

    // <editor-fold desc="static method">
    companion object {

        private val DEFAULT_CODE_SET = setOf("c", "d", "e", "j", "f")

        private val DEFAULT_AGE_RANGE = Pair(18, 120)
        private val ENERGY_TIER_1 = 100.toFloat()..189.toFloat()
        private val ENERGY_TIER_2 = 190.toFloat()..199.toFloat()
        private val ENERGY_TIER_3 = 200.toFloat()..419.toFloat()

        private val FULL_PRICE_RANGE = Pair(0f, 420f)
        private val SHORT_PRICE_RANGE = Pair(0f, 230f)

        fun getDefaultAgeRange() : Pair<Int, Int> {
            return DEFAULT_AGE_RANGE
        }

        fun getDefaultCodeSet() : Set<String> {
            return DEFAULT_CODE_SET
        }

        fun getEnergyTier1() : ClosedFloatingPointRange<Float> {
            return ENERGY_TIER_1
        }

        fun getEnergyTier2() : ClosedFloatingPointRange<Float> {
            return ENERGY_TIER_2
        }

        fun getEnergyTier3() : ClosedFloatingPointRange<Float> {
            return ENERGY_TIER_3
        }

        fun getFullPriceRange() : Pair<Float, Float> {
            return FULL_PRICE_RANGE
        }

        /**
         * 희망 성별 코드 집합, "a"이거나 값이 없으면 남녀 모두
         */
        fun getWishSexCodes() : Set<String> {
            // Defaults to both codes; only a valid wishSex other than "a" narrows the set to that
            // single value.
            var setSex = setOf("m", "f")

            if (AppConfig.getMyInfo()?.access?.wishSex.isValidString()) {
                setSex = if (AppConfig.getMyInfo()?.access?.wishSex.equals("a", true)) {
                    setOf("m", "f")
                } else {
                    setOf(AppConfig.getMyInfo()?.access?.wishSex ?: "")
                }
            }

            return setSex
        }

        // 에너지 값을 슬라이더 위치로 변환
        fun toSliderProgress(energy : Float) : Int {
            // Each tier branch overwrites these three vars before use, so their initial values
            // never reach the result; exactly 420, the top of the full price range, maps to 0
            // before any tier is checked.
            var sliderProgress = 100
            var increase = 100
            var startIndex = 0.toFloat()

            return when {
                energy == getFullPriceRange().second.toFloat() -> {
                    0
                }
                // Tier 1 steps by 10 per unit from 100: energy 150 gives 100 + 50 * 10 = 600, and
                // 189 gives 990.
                getEnergyTier1().contains(energy) -> {
                    startIndex = getEnergyTier1().start
                    sliderProgress = 100
                    increase = 10
                    (sliderProgress + ((energy - startIndex) * increase)).toInt()
                }
                // Tier 2 steps by 100 from 1000: 195 gives 1000 + 5 * 100 = 1500.
                getEnergyTier2().contains(energy) -> {
                    startIndex = getEnergyTier2().start
                    sliderProgress = 1000
                    increase = 100
                    (sliderProgress + ((energy - startIndex) * increase)).toInt()
                }
                // Tier 3 steps by 100 from 2000: 300 gives 12000. Values outside every tier, such
                // as 50 or 189.5, fall to energy.toInt(), here 50 and 189.
                getEnergyTier3().contains(energy) -> {
                    startIndex = getEnergyTier3().start
                    sliderProgress = 2000
                    increase = 100
                    (sliderProgress + ((energy - startIndex) * increase)).toInt()
                }
                else -> energy.toInt()
            }

        }
    }
    // </editor-fold>
}

/*
 * Runs the phone step through a single state flow. loadCountries fills the country list, sendCode
 * asks for a code for a number, and proveCode checks the typed code against that number, then
 * looks up its holder. proveCode reads the phone that sendCode saved, so it must come after it.
 * Every server call is wrapped in runCatching, so a failure changes state and never throws out of
 * the coroutine.
 */
package com.zaldebex.global.feature.find_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.join.domain.CheckAuthScreenLoggingUseCase
import app.join.domain.CheckPhoneNumberUseCase
import app.join.domain.CountryListUseCase
import app.join.domain.GetAuthCodeUseCase
import com.zaldebex.global.common_model.join.PhAuthCountryData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The phone number step: a code is sent to the number, and once the code typed back is proved
 * the member holding the number (if any) is looked up.
 */
data class PhoneNumberState(
    val countries: List<PhAuthCountryData> = emptyList(),
    val phone: String = "",
    val isCodeSent: Boolean = false,
    val isCodeError: Boolean = false,
    val isVerified: Boolean = false,
    /** The member holding the proved number; null while unknown or when none does. */
    val memNo: Int? = null,
)

class PhoneNumberViewModel(
    private val countryListUseCase: CountryListUseCase,
    private val checkAuthScreenLoggingUseCase: CheckAuthScreenLoggingUseCase,
    private val getAuthCodeUseCase: GetAuthCodeUseCase,
    private val checkPhoneNumberUseCase: CheckPhoneNumberUseCase,
) : ViewModel() {
    private val mutableState = MutableStateFlow(PhoneNumberState())
    val state: StateFlow<PhoneNumberState> = mutableState.asStateFlow()

    fun loadCountries() = viewModelScope.launch {
        // A failed load leaves the country list as it was.
        runCatching { countryListUseCase().first() }.onSuccess { list -> mutableState.update { it.copy(countries = list.result) } }
    }

    fun sendCode(phone: String) = viewModelScope.launch {
        val body = JSONObject().put("phone", phone).toJsonRequestBody()
        // Its answer and any error are ignored; the code is asked for either way.
        runCatching { checkAuthScreenLoggingUseCase(body).first() }
        val sent = runCatching { getAuthCodeUseCase(body).first().code == "1" }.getOrDefault(false)
        // Builds a fresh state that keeps only the countries, so a new number clears the old
        // error, verification and holder.
        mutableState.update { PhoneNumberState(countries = it.countries, phone = phone, isCodeSent = sent) }
    }

    /** A wrong code keeps the step open with its error; a proved one looks up the number's member. */
    fun proveCode(code: String) = viewModelScope.launch {
        val phone = state.value.phone
        val proved = runCatching {
            getAuthCodeUseCase.prove(JSONObject().put("phone", phone).put("authCode", code).toJsonRequestBody()).first().code == "1"
        }.getOrDefault(false)
        // A wrong code, or a thrown call, sets only isCodeError and stops before the lookup.
        if (!proved) return@launch mutableState.update { it.copy(isCodeError = true) }
        val holder = runCatching { checkPhoneNumberUseCase(JSONObject().put("phone", phone).toJsonRequestBody()).first() }.getOrNull()
        // memNo is oldMemNo only when the lookup answered code "1"; a failed lookup or any other
        // code gives null but still marks the number verified.
        mutableState.update { it.copy(isCodeError = false, isVerified = true, memNo = holder?.result?.oldMemNo?.takeIf { holder.code == "1" }) }
    }
}

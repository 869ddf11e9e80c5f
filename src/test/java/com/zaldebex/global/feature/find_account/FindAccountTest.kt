/*
 * Drives account recovery by email and by phone number through the view models, against the
 * Backend that JoinGraph builds. Each test triggers an action, waits with awaitUntil for the state
 * to change, and reads the code the Backend recorded in its sentCodes table. It then answers
 * either with that code or with one that is certain to differ. Email lookup needs an existing
 * member, which the test joins first through JoinRegisterUseCase. The phone tests check that a
 * verified number reports the member holding it, or no member at all.
 */
package com.zaldebex.global.feature.find_account

import account.AccountDataSourceImpl
import androidx.lifecycle.SavedStateHandle
import app.account.FindAccountHandler
import app.account2.FindAccountInteractor
import app.account2.FindAccountPresenter
import app.findaccount.state.FindAccountRoute
import app.join.domain.CheckAuthScreenLoggingUseCase
import app.join.domain.CheckPhoneNumberUseCase
import app.join.domain.CountryListUseCase
import app.join.domain.GetAuthCodeUseCase
import app.join.domain.JoinRegisterUseCase
import backend.Contact
import backend.SentCode
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.FindAccountService
import com.zaldebex.global.feature_join.JoinGraph
import com.zaldebex.global.feature_join.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.account2.FindAccountViewModel as EmailVerityUseCase

@RunWith(RobolectricTestRunner::class)
class FindAccountTest {
    /**
     * Shared by the fields below; its Backend is shut down after each test.
     */
    private val graph = JoinGraph()
    /**
     * The repository goes through FindAccountHandler over the graph's FindAccountService.
     */
    private val repository = AccountDataSourceImpl(FindAccountHandler(graph.service(FindAccountService::class.java)))
    /**
     * EmailVerityUseCase is an import alias for app.account2.FindAccountViewModel, passed here as
     * one dependency of this package's FindAccountViewModel.
     */
    private val findAccount = FindAccountViewModel(graph.authCheckClient, EmailVerityUseCase(repository),
        FindAccountPresenter(repository), FindAccountInteractor(repository), SavedStateHandle())

    @After
    fun stop() = graph.backend.shutdown()

    /**
     * Returns the code recorded for a target. single throws if no code, or more than one, was
     * recorded for it, so each test sends at most one code per target.
     */
    private fun sentCode(target: String) = graph.backend.state.table<SentCode>("sentCodes").single { it.target == target }.code

    @Test
    fun anAccountIsFoundByItsEmailOnlyWithTheMailedCode() {
        // The join fields as the request carries them: memSlct, memPw, memId and memNick.
        val body = JSONObject().put("memSlct", "g").put("memPw", "k1").put("memId", "ana@example.com").put("memNick", "Ana")
        val joined = runBlocking { JoinRegisterUseCase(graph.remote)(body.toJsonRequestBody()).first() }

        findAccount.findByEmail("nobody@example.com")
        awaitUntil { findAccount.state.value.emailError != null }
        // An unknown email sets emailError to -7 and leaves the route at NONE.
        assertEquals(-7, findAccount.state.value.emailError)
        assertEquals(FindAccountRoute.NONE.route, findAccount.state.value.route)

        findAccount.findByEmail("ana@example.com")
        awaitUntil { findAccount.state.value.route == FindAccountRoute.CODE.route }
        val code = sentCode("ana@example.com")
        // Picks a code that is certain to be wrong: 000001 if the real code is 000000, otherwise
        // 000000.
        findAccount.proveCode(if (code == "000000") "000001" else "000000")
        awaitUntil { findAccount.state.value.codeError != null }
        // A wrong code sets codeError and leaves foundAccount null.
        assertNull(findAccount.foundAccount)
        findAccount.proveCode(code)
        awaitUntil { findAccount.state.value.route == FindAccountRoute.EMAIL_FIND.route }
        // The account found is the memId of the member the join created, looked up through
        // newMemNo.
        assertEquals(graph.backend.state.members[joined.result?.newMemNo]?.memId, findAccount.foundAccount)
    }

    @Test
    fun aPhoneNumberIsVerifiedOnlyWithTheSentCode() {
        val remote = graph.remote
        val phone = PhoneNumberViewModel(CountryListUseCase(remote), CheckAuthScreenLoggingUseCase(remote),
            GetAuthCodeUseCase(remote), CheckPhoneNumberUseCase(remote))
        phone.sendCode("+82 10 1234 5678")
        // Sending is asynchronous, so the test waits for isCodeSent before reading the recorded
        // code.
        awaitUntil { phone.state.value.isCodeSent }
        val code = sentCode("+82 10 1234 5678")
        phone.proveCode(if (code == "000000") "000001" else "000000")
        awaitUntil { phone.state.value.isCodeError }
        assertFalse(phone.state.value.isVerified)
        phone.proveCode(code)
        awaitUntil { phone.state.value.isVerified }
        // No member holds the number yet.
        assertNull(phone.state.value.memNo)
        // The table is empty after verification, so a proved code is removed from it.
        assertTrue(graph.backend.state.table<SentCode>("sentCodes").isEmpty())
    }

    @Test
    fun aProvedPhoneNumberFindsTheMemberHoldingIt() {
        val member = graph.backend.state.join("g", "phone-key")
        // Links the number to the member in the contacts table; verifying that number then reports
        // this member's memNo.
        graph.backend.state.table<Contact>("contacts") += Contact(member.memNo, "+82 10 5555 0000")
        val phone = PhoneNumberViewModel(CountryListUseCase(graph.remote), CheckAuthScreenLoggingUseCase(graph.remote),
            GetAuthCodeUseCase(graph.remote), CheckPhoneNumberUseCase(graph.remote))
        phone.sendCode("+82 10 5555 0000")
        awaitUntil { phone.state.value.isCodeSent }
        phone.proveCode(sentCode("+82 10 5555 0000"))
        awaitUntil { phone.state.value.isVerified }
        assertEquals(member.memNo, phone.state.value.memNo)
    }
}

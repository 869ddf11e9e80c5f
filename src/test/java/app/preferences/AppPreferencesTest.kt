/*
 * Exercises AppPreferences over a plain SharedPreferences file named "app". It covers the map-tip
 * schedule, per-member filters, sign-in and sign-out, and server info saved through
 * ServerConfigManager. The tip test rewrites the stored JSON records through raw to move their
 * time back, since the schedule is measured against System.currentTimeMillis. Sign-in and server
 * state are also mirrored in the global AppConfig, so those assertions read both.
 */
package app.preferences

import android.content.Context
import android.os.Looper
import app.core.context.AppConfig
import app.serverconfig.ServerConfigManager
import com.google.gson.Gson
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.FilterData
import com.zaldebex.global.common_model.HomeFilterData
import com.zaldebex.global.common_model.RepetitiveShowData
import com.zaldebex.global.common_model.ServerInfoData
import com.zaldebex.global.common_model.UserAuthData
import com.zaldebex.global.common_model.login.AuthContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    /**
     * Shared by prefs and shownHoursAgo, and reused for a second AppPreferences to stand for a
     * restart.
     */
    private val raw = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
    private val prefs = AppPreferences(raw)

    /** Moves the member's stored map-tip record back in time, as if it had been shown that long ago. */
    private fun shownHoursAgo(memNo: Int, hours: Long) {
        // This must be the key AppPreferences stores tip records under; otherwise no records are
        // read and nothing moves.
        val key = "PROPERTY_SHOW_PROFILE_MAP_TOOL_TIP"
        // Each set entry is one member's RepetitiveShowData as JSON.
        val records = raw.getStringSet(key, emptySet())!!.map { Gson().fromJson(it, RepetitiveShowData::class.java) }
        // hours × 3,600,000 ms: for example, 49 hours moves lastTime 176,400,000 ms back. Other
        // members' records are left as they are.
        val moved = records.map { if (it.memNo == memNo) it.copy(lastTime = System.currentTimeMillis() - hours * 3_600_000) else it }
        // commit() writes synchronously, so the next shouldShowProfileMapTip call sees the moved
        // time.
        raw.edit().putStringSet(key, moved.map { Gson().toJson(it) }.toSet()).commit()
    }

    @Test
    fun aTipReturns48HoursAfterItsFirstShowingThenTenDaysAfterEachLaterOne() {
        assertTrue(prefs.shouldShowProfileMapTip(7))
        prefs.markProfileMapTipShown(7)
        assertFalse(prefs.shouldShowProfileMapTip(7))
        // Records are per member, so member 7's showing leaves member 8 due.
        assertTrue(prefs.shouldShowProfileMapTip(8))

        shownHoursAgo(7, 49)
        // After the first showing, 49 hours is more than 48, so the tip is due again.
        assertTrue(prefs.shouldShowProfileMapTip(7))

        prefs.markProfileMapTipShown(7)
        shownHoursAgo(7, 49)
        // After a later showing, 49 hours falls short of ten days (240 hours).
        assertFalse(prefs.shouldShowProfileMapTip(7))
        shownHoursAgo(7, 11 * 24)
        // 11 × 24 = 264 hours, which is past 240, so it is due again.
        assertTrue(prefs.shouldShowProfileMapTip(7))
    }

    @Test
    fun filtersAreKeptPerMemberAndACommonOnlyUpdateKeepsTheHomeFilter() {
        val home = HomeFilterData(country = setOf("KR"), distance = Pair(100f, 190f))
        prefs.updateFilterData(memNo = 1, commonFilterData = CommonFilterData(gender = setOf("f")), homeFilterData = home)
        prefs.updateFilterData(memNo = 2, commonFilterData = CommonFilterData(gender = setOf("m")), homeFilterData = HomeFilterData())
        // With isFromHaveFilter false, only member 1's common filter is replaced by the age-only
        // one, and the home filter stored above is kept.
        prefs.updateFilterData(isFromHaveFilter = false, memNo = 1, commonFilterData = CommonFilterData(age = Pair(20, 30)))

        assertEquals(FilterData(1, home, CommonFilterData(age = Pair(20, 30))), prefs.getFilterData(1))
        assertEquals(setOf("m"), prefs.getFilterData(2).commonFilterData.gender)
        // A member with nothing stored reads back as a default FilterData.
        assertEquals(FilterData(), prefs.getFilterData(3))
    }

    @Test
    fun signingInStoresTheMemberAndSigningOutClearsStoredAndCachedState() {
        prefs.saveAuthContext(AuthContext(memNo = 12, memId = "id", sessKey = "sess", uniqueCode = "code"))
        prefs.saveUserAuth(UserAuthData("12", "id", "sess", "n", restFlag = false), cookie = "HONEY=1")
        // Saving again with a null cookie keeps the earlier "HONEY=1", as the assertions below
        // require.
        prefs.saveUserAuth(UserAuthData("12", "id", "sess", "n", restFlag = false), cookie = null)
        assertEquals("12", prefs.memNo)
        // The auth token comes from the AuthContext's uniqueCode, and AppConfig's tracking id
        // embeds it between bars.
        assertEquals("code", prefs.authToken)
        assertTrue(AppConfig.trackingId.contains("|code|"))
        assertEquals("HONEY=1", prefs.cookie)
        // AppConfig.locale mirrors the stored cookie value.
        assertEquals("HONEY=1", AppConfig.locale)

        var cleared = false
        // cleared is checked only after the main looper idles.
        prefs.clearSession { cleared = true }
        shadowOf(Looper.getMainLooper()).idle()
        // All five stored session fields read back as empty strings after clearing.
        assertEquals(listOf("", "", "", "", ""), listOf(prefs.memNo, prefs.memId, prefs.sessionKey, prefs.authToken, prefs.cookie))
        assertEquals("", AppConfig.locale)
        assertFalse(AppConfig.trackingId.contains("|code|"))
        assertTrue(cleared)
    }

    @Test
    fun theSavedServerIsWhatAppConfigServesAgainAfterARestart() {
        val local = ServerInfoData(webUrl = "http://127.0.0.1:8080", apiUrl = "http://127.0.0.1:8080/api", imgServerUrl = "http://127.0.0.1:8082", socketUrl = "http://127.0.0.1:8081")
        ServerConfigManager(prefs).saveServerInfo(local)
        assertEquals(local, AppConfig.getServerInfo())

        // Clears AppConfig's in-memory copy, and a fresh AppPreferences over the same raw
        // preferences then restores the saved server, as happens after a restart.
        AppConfig.serverInfo = ServerInfoData()
        ServerConfigManager(AppPreferences(raw)).pushStoredServerInfo()
        assertEquals(local, AppConfig.getServerInfo())
    }
}

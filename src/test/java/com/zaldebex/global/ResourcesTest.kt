package com.zaldebex.global

import android.content.Intent
import android.content.res.XmlResourceParser
import android.net.Uri
import com.zaldebex.global.common_util.extension.ThemeStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun themeNameIsReadFromItsStringAndUnknownNamesGetTheDefault() {
        val wave = ThemeStrings.getLocalizedThemeName("Wave", context)
        assertEquals(context.getString(app.res.StringIds.WAVE), wave)
        assertNotEquals(ThemeStrings.getLocalizedThemeName("default", context), wave)
        // Matching is case-sensitive.
        assertEquals(ThemeStrings.getLocalizedThemeName("default", context), ThemeStrings.getLocalizedThemeName("wave", context))
    }

    @Test
    fun idsWrittenAsNumbersKeepTheirValues() {
        assertEquals(0x7f0801d6, R.drawable.drawable7f0801d6)
        assertEquals("string7f1305b3", context.getString(app.webview.di.StringIds.userAgent))
        assertEquals("drawable7f0801d6", context.resources.getResourceEntryName(app.res.DrawableIds.drawable7f0801d6))
    }

    /**
     * The confirm dialog's layout holds what ConfirmDialogBinding (pending/ui/binding) maps: the root
     * tag the module's DataBinderMapperImpl checks, the two buttons found by binding tag and the
     * three views found by id, each of the type the binding casts it to.
     */
    @Test
    fun confirmDialogLayoutHoldsTheViewsItsBindingLooksUp() {
        val views = mutableMapOf<String, String>()
        var rootTag: String? = null
        val parser: XmlResourceParser = context.resources.getLayout(layouts.BindingLayoutIds.fragment_confirm_dialog)
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType != XmlResourceParser.START_TAG) continue
            val tag = parser.getAttributeValue(ANDROID, "tag")
            val id = parser.getAttributeResourceValue(ANDROID, "id", 0)
            if (parser.depth == 1) rootTag = tag
            else views[if (id != 0) "id:$id" else "tag:$tag"] = parser.name
        }
        assertEquals("layout/fragment_confirm_dialog_0", rootTag)
        assertEquals("androidx.constraintlayout.widget.ConstraintLayout", views["id:${o7.ViewIds.container}"])
        assertEquals("LinearLayout", views["id:${o7.ViewIds.panel}"])
        assertEquals("ImageView", views["id:${o7.ViewIds.avatarImage}"])
        assertEquals("Button", views["tag:binding_1"])
        assertEquals("Button", views["tag:binding_2"])
    }

    @Test
    fun launcherIsTheSplashAndTheAppSchemeOpensTheDeepLinkActivity() {
        val pm = context.packageManager
        val launcher = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0)
        assertEquals("com.zaldebex.global.ui.splash.SplashActivity", launcher.single().activityInfo.name)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(res.ApiEvents.schemeResId) + "://open"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        assertEquals("com.zaldebex.global.deeplink.DeepLinkActivity", pm.resolveActivity(link, 0)!!.activityInfo.name)
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}

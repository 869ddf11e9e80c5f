/*
 * Checks resources and manifest entries the app depends on, all read through the Robolectric test
 * application. It covers localized theme names with a fallback for unknown names, resource ids
 * written as hex literals that keep their entries, the confirm dialog layout holding the views its
 * binding looks up, and the launcher and deep-link intent filters. Each test reads the real merged
 * resources and manifest, so renaming a string, drawable, view id or activity breaks it.
 */
package com.zaldebex.global

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.zaldebex.global.common_util.extension.ThemeStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.ButtonPanelBinding
import ui.binding.ConfirmDialogBinding

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun themeNameIsReadFromItsStringAndUnknownNamesGetTheDefault() {
        // "Wave" resolves to the WAVE string. The name "default" gets the fallback text, which
        // must differ from Wave's, and lowercase "wave" gets that same fallback.
        val wave = ThemeStrings.getLocalizedThemeName("Wave", context)
        assertEquals(context.getString(app.res.StringIds.WAVE), wave)
        assertNotEquals(ThemeStrings.getLocalizedThemeName("default", context), wave)
        // Matching is case-sensitive.
        assertEquals(ThemeStrings.getLocalizedThemeName("default", context), ThemeStrings.getLocalizedThemeName("wave", context))
    }

    @Test
    fun idsWrittenAsNumbersKeepTheirValues() {
        // The drawable constant equals its hex literal. The entry names are the type word followed
        // by those same hex digits, so lookups by these ids reach those entries.
        assertEquals(0x7f0801d6, R.drawable.drawable7f0801d6)
        assertEquals("string7f1305b3", context.getString(app.webview.di.StringIds.userAgent))
        assertEquals("drawable7f0801d6", context.resources.getResourceEntryName(app.res.DrawableIds.drawable7f0801d6))
    }

    /**
     * The confirm dialog's layout, bound as the common_dialog DataBinderMapperImpl binds it: the root
     * tag the mapper checks, then ConfirmDialogBinding finding the
     * two buttons by binding tag and the three views by id, each cast to its field's type.
     */
    @Test
    fun confirmDialogLayoutHoldsTheViewsItsBindingLooksUp() {
        // With a null parent the layout's own root is returned, carrying the
        // layout/fragment_confirm_dialog_0 tag the mapper checks before binding.
        val root = LayoutInflater.from(context).inflate(layouts.BindingLayoutIds.fragment_confirm_dialog, null)
        assertEquals("layout/fragment_confirm_dialog_0", root.tag)
        // The binding is held as ButtonPanelBinding, so ConfirmDialogBinding must be usable
        // through that type.
        val binding: ButtonPanelBinding = ConfirmDialogBinding(null, root)
        // Field names and view ids do not match: panel is the view with id container, buttonRow is
        // the view with id panel, and icon is avatarImage.
        assertEquals(o7.ViewIds.container, binding.panel.id)
        assertEquals(o7.ViewIds.panel, binding.buttonRow.id)
        assertEquals(o7.ViewIds.avatarImage, binding.icon.id)
        assertNotSame(binding.primaryButton, binding.secondaryButton)
        // The primary button's parent is the root itself, so it sits directly in the layout rather
        // than in a nested group.
        assertSame(root, binding.primaryButton.parent)
    }

    @Test
    fun launcherIsTheSplashAndTheAppSchemeOpensTheDeepLinkActivity() {
        val pm = context.packageManager
        // Limited to this package, there must be exactly one launcher activity; single() fails on
        // zero or several.
        val launcher = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0)
        assertEquals("com.zaldebex.global.ui.splash.SplashActivity", launcher.single().activityInfo.name)
        // The scheme comes from a string resource, giving <scheme>://open. Adding
        // CATEGORY_BROWSABLE means the matching filter must declare that category, as it must for
        // a link opened from a browser.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(res.SchemeStringIds.schemeResId) + "://open"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        assertEquals("com.zaldebex.global.deeplink.DeepLinkActivity", pm.resolveActivity(link, 0)!!.activityInfo.name)
    }
}

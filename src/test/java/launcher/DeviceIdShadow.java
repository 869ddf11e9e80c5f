/*
 * Wraps the framework shadow's Settings.Secure lookup so that ANDROID_ID resolves to a fixed value
 * when nothing is stored. Every other name comes back unchanged.
 */
package launcher;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The test device's Settings.Secure: the framework shadow's, except that the device has an ANDROID_ID, as a
 * real one has (Robolectric's has none, and MainApplication's AppConfig.init reads it while the application
 * starts, before any test code runs). Declared for every test in robolectric.properties.
 */
@Implements(Settings.Secure.class)
public class DeviceIdShadow extends ShadowSettings.ShadowSecure {
    static final String DEVICE_ID = "5f3a9c21d07e4b88";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // The fallback applies only when the stored value is null, so a test that writes its own
        // ANDROID_ID still reads it back.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ID : value;
    }
}

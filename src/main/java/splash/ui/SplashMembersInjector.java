/*
 * Contract for injecting members into a given SplashActivity instance.
 */
package splash.ui;

import com.zaldebex.global.ui.splash.SplashActivity;

public interface SplashMembersInjector {
    public void injectMembers(SplashActivity instance);
}

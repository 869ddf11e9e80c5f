/*
 * One-method contract that receives a JoinActivity to inject into.
 */
package app.join.injection;

import com.zaldebex.global.ui.join.JoinActivity;

public interface JoinActivityInjector {
    void inject(JoinActivity activity);
}

/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package app.like.ui;

public abstract class LorriTroViewModelName {
    public static String getClassName() {
        return "com.zaldebex.global.ui.main.like.LorriTroViewModelV2";
    }
}

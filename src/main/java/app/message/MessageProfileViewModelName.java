/*
 * Returns the fully qualified class name of the message profile view model as a fixed string.
 */
package app.message;

public abstract class MessageProfileViewModelName {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.feature_message_profile_compose.MessageProfileViewModel";
    }
}

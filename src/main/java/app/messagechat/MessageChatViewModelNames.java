/*
 * getClassName returns a fixed, fully qualified view-model class name as a constant string.
 */
package app.messagechat;

public abstract class MessageChatViewModelNames {
    public static String getClassName() {
        return "com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel";
    }
}

/*
 * Callback interface whose one method hands a MessageActivity to the implementer.
 */
package app.res2;

import com.zaldebex.global.feature_message.MessageActivity;

public interface MessageActivityListener {
    void onMessageActivity(MessageActivity message);
}

/*
 * Exposes one method through which the activity component fills a MessageActivity's injected
 * fields.
 */
package generated;

import com.zaldebex.global.feature_message.MessageActivity;

/** What the activity component does for MessageActivity (its Hilt base casts the component to it). */
public interface MessageActivity_GeneratedInjector {
    void injectMessageActivity(MessageActivity activity);
}

/*
 * Exposes one method through which the activity component fills a HistoryActivity's injected
 * fields.
 */
package history;

import com.zaldebex.global.feature_history.HistoryActivity;

/** What the activity component does for HistoryActivity (its Hilt base casts the component to it). */
public interface HistoryActivityComponent {
    void injectHistoryActivity(HistoryActivity activity);
}

/*
 * Declares one method that injects dependencies into a HistoryActivity.
 */
package app.history;

import com.zaldebex.global.feature_history.HistoryActivity;

public interface HistoryActivityComponent {

    void inject(HistoryActivity activity);
}

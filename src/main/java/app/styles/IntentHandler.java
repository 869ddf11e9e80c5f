/*
 * Callback contract for objects that are handed an Android Intent to act on.
 */
package app.styles;

import android.content.Intent;

public interface IntentHandler {

    void handleIntent(Intent intent);
}

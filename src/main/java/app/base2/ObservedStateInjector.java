/*
 * Assigns a ComponentActivityBase its Firebase manager, main socket session and result observer
 * through direct field writes, one static method per field. The methods are independent and store
 * whatever value is passed.
 */
package app.base2;

import com.zaldebex.global.common_util.util.ResultObserver;

import app.core.context.FirebaseManager;
import app.socket.MainSocketSession;

public abstract class ObservedStateInjector {
    public static void injectSharedState(ComponentActivityBase target, FirebaseManager dependency) {
        target.firebaseManager = dependency;
    }

    public static void injectEventBus(ComponentActivityBase target, MainSocketSession dependency) {
        target.mainSocket = dependency;
    }

    public static void injectResultObserver(ComponentActivityBase target, ResultObserver dependency) {
        target.resultObserver = dependency;
    }
}

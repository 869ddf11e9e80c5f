/*
 * Declares a session source: refreshSession is a Kotlin suspend function seen from Java through
 * its Continuation parameter, and getSessionFlow streams Boolean values.
 */
package app.session2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MessageBoxDataStoreDataSource {

    Object refreshSession(boolean value, Continuation<? super Unit> continuation);

    Flow<Boolean> getSessionFlow();
}

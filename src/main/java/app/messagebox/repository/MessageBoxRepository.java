/*
 * Declares the message box data operations: three Kotlin suspend functions in Java form, each
 * taking a Continuation and returning its result or the suspension marker as Object, plus a plain
 * method returning a Flow of Boolean.
 */
package app.messagebox.repository;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxModel;

import okhttp3.RequestBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MessageBoxRepository {

    Object setMatchingEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object unMatch(
            RequestBody listener, Continuation<? super RestApiResponseData> continuation
    );

    Object getMessages(
            RequestBody listener,
            Continuation<? super MessageBoxModel> continuation
    );

    Flow<Boolean> messageFlow();
}

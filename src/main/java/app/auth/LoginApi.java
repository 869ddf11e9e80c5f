/*
 * Declares two login calls, an auth check and a social link, each taking an OkHttp request body
 * and a Kotlin continuation for its typed result.
 */
package app.auth;

import okhttp3.RequestBody;
import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.login.AuthCheckEntity;

import kotlin.coroutines.Continuation;

public interface LoginApi {
    public abstract Object authCheck(RequestBody model, Continuation<? super AuthCheckEntity> request);
    public abstract Object socialLink(RequestBody model, Continuation<? super RestApiResponseData> request);
}

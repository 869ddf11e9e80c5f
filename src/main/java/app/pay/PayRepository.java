/*
 * Declares three pay operations that return kotlinx Flows: two take an OkHttp RequestBody and are
 * untyped, while checkPayTry emits CheckPayTryEntity values.
 */
package app.pay;

import com.zaldebex.global.core.entities.pay.CheckPayTryEntity;
import kotlinx.coroutines.flow.Flow;

import okhttp3.RequestBody;

public interface PayRepository {

    Flow payTry(RequestBody request);

    Flow payEnd(RequestBody request);

    Flow<CheckPayTryEntity> checkPayTry();
}

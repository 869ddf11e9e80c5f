/*
 * Retrofit interface for three email endpoints under api/v2: certify send, certify prove and
 * verity. Each call resolves through its Continuation to its own entity type.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.core.entities.find_account.EmailCertifyProveEntity;
import com.zaldebex.global.core.entities.find_account.EmailCertifySendEntity;
import com.zaldebex.global.core.entities.find_account.EmailVerityEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All three calls suspend and post a RequestBody body.
 */
public interface FindAccountService {

    /**
     * The two certify calls share the certify/mail path prefix, while emailVerity uses a separate
     * verity path.
     */
    @POST("api/v2/certify/mail/send")
    public Object emailCertifySend(@Body RequestBody request, Continuation<? super EmailCertifySendEntity> continuation);

    @POST("api/v2/certify/mail/prove")
    public Object emailCertifyProve(@Body RequestBody request, Continuation<? super EmailCertifyProveEntity> continuation);

    @POST("api/v2/verity/email")
    public Object emailVerity(@Body RequestBody request, Continuation<? super EmailVerityEntity> continuation);
}

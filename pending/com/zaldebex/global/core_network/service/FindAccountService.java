package com.zaldebex.global.core_network.service;

import com.zaldebex.global.core.entities.find_account.EmailCertifyProveEntity;
import com.zaldebex.global.core.entities.find_account.EmailCertifySendEntity;
import com.zaldebex.global.core.entities.find_account.EmailVerityEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

/**
 * All three calls suspend and post a c0_2 body.
 */
public interface FindAccountService {

    @o_2("api/v2/certify/mail/send")
    public Object emailCertifySend(@a_2 c0_2 request, Continuation<? super EmailCertifySendEntity> continuation);

    @o_2("api/v2/certify/mail/prove")
    public Object emailCertifyProve(@a_2 c0_2 request, Continuation<? super EmailCertifyProveEntity> continuation);

    /**
     * Path spelling "verity" must match the server route as written.
     */
    @o_2("api/v2/verity/email")
    public Object emailVerity(@a_2 c0_2 request, Continuation<? super EmailVerityEntity> continuation);
}

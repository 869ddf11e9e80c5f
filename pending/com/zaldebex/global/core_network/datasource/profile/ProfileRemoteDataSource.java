package com.zaldebex.global.core_network.datasource.profile;

import com.zaldebex.global.common_model.RestApiData;
import com.zaldebex.global.core.entities.profile.TranslateAboutMeEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;

import xg.f_2;

/**
 * Methods taking a Continuation are suspending and return their result through it; the others
 * return an f_2 handle.
 */
public interface ProfileRemoteDataSource {
    public Object checkMemberStatus(@a_2 c0_2 request, Continuation<? super RestApiData> continuation);

    public Object checkProfileShare(@a_2 c0_2 request, Continuation<? super RestApiData> continuation);

    public Object getTranslateAboutMe(@a_2 c0_2 request, Continuation<? super TranslateAboutMeEntity> continuation);

    /**
     * Raw Continuation here, unlike the typed ones above, so the result type is not fixed by this
     * signature.
     */
    public Object restoreDown(c0_2 request, Continuation continuation);

    public Object sendUpDown(c0_2 request, Continuation continuation);

    public f_2 checkBlock(c0_2 request);

    public Object checkSendLikeFree(c0_2 request, Continuation continuation);

    public f_2 getMapLocData(c0_2 request);

    public f_2 getMapUserData(c0_2 request);

    public f_2 getMemberStatus(c0_2 request);

    public f_2 getMsgBadgeSel(c0_2 request);

    /**
     * Takes no request body, unlike most members.
     */
    public f_2 getProfileMy();

    public f_2 getProfileOpen(c0_2 request);

    public f_2 getProfileOther(c0_2 request);

    public f_2 getProfileVisit(c0_2 request);

    public f_2 getProfileVisitPostVisitIns(c0_2 request);

    public f_2 getTranslateContent(c0_2 request);

    public f_2 getTranslateLikeConts(c0_2 request);

    public Object getTranslatedProfileListData(c0_2 request, Continuation continuation);

    public f_2 postProfileVisitIns(c0_2 request);

    /**
     * No request argument; readLike and readUpDown depend on no caller input.
     */
    public f_2 readLike();

    public f_2 readUpDown();

    public f_2 receiveLikesConfirm(c0_2 request);

    public f_2 sendBlock(c0_2 request);

    public f_2 sendBlockV3(c0_2 request);

    public f_2 sendLike(c0_2 request);

    public f_2 sendProfileUpdate(c0_2 request);
}

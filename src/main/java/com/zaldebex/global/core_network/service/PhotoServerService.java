/*
 * Talks to media servers whose address the caller passes with each call, because @Url replaces the
 * base URL. Two calls fetch photo or video server data, and postPhotoToServer uploads a multipart
 * request.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.message.PhotoServerData;
import com.zaldebex.global.common_model.message.VideoServerData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;
import okhttp3.MultipartBody;

public interface PhotoServerService {
    @POST
    Object getPhotoServerData(@Url String domainUrl, @Body RequestBody bodyParamData, Continuation<? super PhotoServerData> continuation);

    @POST
    Object getVideoServerData(@Url String domainUrl, @Body RequestBody bodyParamData, Continuation<? super VideoServerData> continuation);

    /**
     * Each map entry becomes a part named by its key, and the MultipartBody.Part carries its own
     * headers. Returning Response keeps the status and raw body, so HTTP errors do not throw.
     */
    @POST
    @Multipart
    Object postPhotoToServer(@Url String domainUrl, @PartMap HashMap<String, RequestBody> segmentBodyByApiRequest, @Part MultipartBody.Part list, Continuation<? super Response<ResponseBody>> continuation);
}

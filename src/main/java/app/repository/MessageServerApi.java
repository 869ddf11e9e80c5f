/*
 * Each method takes a trailing Continuation and returns Object, the Kotlin suspend-function
 * calling convention.
 */
package app.repository;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface MessageServerApi {
    /**
     * Sends a relative path, a map of query values and one multipart file part.
     */
    Object fetchData(
            String relpath,
            HashMap queries,
            MultipartBody.Part filebody,
            Continuation continuation
    );

    /**
     * The photo and video calls take the same arguments and differ only in the server they target.
     */
    Object getPhotoServerData(
            String bhoType,
            RequestBody request,
            Continuation continuation
    );

    Object getVideoServerData(
            String bhoType,
            RequestBody request,
            Continuation continuation
    );

}

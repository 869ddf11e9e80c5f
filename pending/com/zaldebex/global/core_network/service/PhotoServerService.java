package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.message.PhotoServerData;
import com.zaldebex.global.common_model.message.VideoServerData;

import ih.c0_2;
import ih.e0_2;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import mi.t_2;

import pi.a_2;
import pi.l_2;
import pi.o_2;
import pi.q_2;
import pi.r_2;
import pi.y_2;

/**
 * Every method takes the full target address as a parameter instead of a fixed path, so the caller
 * supplies the server address per call.
 */
public interface PhotoServerService {
    /**
     * Photo and video lookups share the same shape but parse different models.
     */
    @o_2
    Object getPhotoServerData(@y_2 String domainUrl, @a_2 c0_2 bodyParamData, Continuation<? super PhotoServerData> continuation);

    @o_2
    Object getVideoServerData(@y_2 String domainUrl, @a_2 c0_2 bodyParamData, Continuation<? super VideoServerData> continuation);

    /**
     * Upload sends named parts from the map plus a list part; the result is wrapped, not parsed
     * into a model.
     */
    @o_2
    @l_2
    Object postPhotoToServer(@y_2 String domainUrl, @r_2 HashMap<String, c0_2> segmentBodyByApiRequest, @q_2 ih.y_2.c_2 list, Continuation<? super t_2<e0_2>> continuation);
}

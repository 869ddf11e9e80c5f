package com.zaldebex.global.common_model.videocall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 화상채팅 정보
 * @param ptrMemNo		본 정보를 가질 회원 번호
 * @param ptrGender		본 정보를 가질 회원의 성별
 * @param ptrNick		본 정보를 가질 회원의 닉네임
 * @param ptrAge		본 정보를 가질 회원의 나이
 * @param ptrPhotoUrl   본 정보를 가질 회원의 사진 url
 * @param ptrMarriageCode 본 정보를 가질 회원의 혼인 여부
 * @param ptrCountry 	 본 정보를 가질 회원의 국적
 * @param ptrCountryCode 본 정보를 가질 회원의 국가 코드
 * @param ptrLocation    본 정보를 가질 회원의 거주지역
 * @param conts  		 본 정보를 가질 회원의 소개
 **/

@Parcelize
data class VideoCallData(
    val title: String = "",
    val ptrMemNo: Int = 0,		            // 본 정보를 가질 회원 번호
    val ptrGender: String = "",			    // 본 정보를 가질 회원의 성별
    val ptrNick: String = "",	            // 본 정보를 가질 회원의 닉네임
    val ptrAge: Int = 0,		            // 본 정보를 가질 회원의 나이
    val ptrPhotoUrl: String = "",	        // 본 정보를 가질 회원의 사진 url

    val ptrMarriageCode: String = "",       // 본 정보를 가질 회원의 혼인 여부
    val ptrCountry: String = "",	        // 본 정보를 가질 회원의 국적
    val ptrCountryCode: String = "",	    // 본 정보를 가질 회원의 국가 코드
    val ptrLocation: String = "",	        // 본 정보를 가질 회원의 거주지역

    val conts: String = ""  	            // 본 정보를 가질 회원의 소개
) : Parcelable

/*
 * Pairs a profile's original introduction and list with optional translated counterparts, and
 * resolves which text to show.
 */
package com.zaldebex.global.common_model.profile

import java.util.ArrayList

data class ProfileTranslateData (
    var introductionTitle:String = "About me",
    var introductionValue:String? = null,
    var profileList:ArrayList<ProfileListData> = arrayListOf<ProfileListData>(),
    var translatedIntroductionKey:String? =null,
    var translatedIntroductionValue:String? =null,
    var translatedProfileList:ArrayList<ProfileListData>? =null,
){
    fun getTranslatedIntroTitle():String{
        // Falls back whenever the translation is null or "", e.g. a null translatedIntroductionKey
        // yields "About me".
        return if(translatedIntroductionKey.isNullOrEmpty()){
            introductionTitle
        }else{
            // The !! cannot throw because the null check above just returned false.
            translatedIntroductionKey!!
        }
    }

    fun getTranslatedIntroValue():String?{
        // An empty translation also falls back, so the result is null only when introductionValue
        // is null.
        return if(translatedIntroductionValue.isNullOrEmpty()){
            introductionValue
        }else{
            translatedIntroductionValue!!
        }
    }
}

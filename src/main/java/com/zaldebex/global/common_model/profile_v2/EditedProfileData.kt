package com.zaldebex.global.common_model.profile_v2

data class EditedProfileData(

    val voicePromptCode: Int?,
    val voiceFileName: String?,
    val delVoiceYn: String, // Y - 삭제, N - 그외

    val sexuality: String?, // 성향
    val sexualityPrtYn: String?, // 성향공개여부 Y/N

    val mateSlct: String?, // 관계
    val height: String?, // 키
    val languages: List<String>,
    val ethnicity: String?, // 민족/인종
    val ethnicityPrtYn: String?, // 민족/인종공개여부 Y/N
    val religion: String?, // 종교
    val religionPrtYn: String?, // 종교공개여부 Y/N
    val healths: List<String>?,
    val healthFrequency: String?, // 운동빈도
    val style: String?, // 성격
    val hobbies: List<String>?, // 관심사항

    val insIntroList: List<InsIntroduceData>?, // 자기소개 입력 리스트
    val updIntroList: List<UpdIntroduceData>?, // 자기소개 수정 리스트
    val delIntroList: List<Int>?, // 자기소개 삭제 리스트

    val locLCode: String, // 국내/해외 CODE
    val locLName: String, // 국내/해외 명
    val locMCode: String, // 지역 CODE
    val locMName: String, // 지역 명
    val locDetail1: String, // 상세주소1
    val locDetail2: String, // 상세주소2
    val latitude: String, // 위도
    val longitude: String, // 경도
    val placeId: String?, // 장소 ID

    val insPhotos: List<InsPhotoData>, // 사진 입력 리스트
    val insVideos: List<InsVideoData>, // 동영상 입력 리스트

    val delPhotos: List<DelPhotoData>, // 사진 삭제 리스트
    val delVideos: List<DelVideoData>, // 동영상 삭제 리스트

    val smoke: String, // 흡연
    val smokePrtYn: String, // 흡연공개여부 Y/N
    val drink: String, // 음주
    val drinkPrtYn: String, // 음주공개여부 Y/N
    val child: String,
    val childPrtYn: String,
    val childPlan: String, // 자녀계획
    val childPlanPrtYn: String, // 자녀계획공개여부 Y/N

    val hlocLCode: String, // 본가 : 국내/해외 CODE
    val hlocLName: String, // 본가 : 국내/해외 명
    val hlocMCode: String, // 본가 : 지역 CODE
    val hlocMName: String, // 본가 : 지역 명
    val hlocDetail1: String, // 본가 : 상세주소1
    val hlocDetail2: String, // 본가 : 상세주소2
    val hlocPlaceId: String, // 본가 : 장소 ID
    val hlocPrtYn: String, // 본가 : 공개 유무

    val education: String, // 교육

    val jobs: List<String>, // 직업 리스트
    val jobDetail: List<String>, // 직업상세 리스트
    val jobPrtYn: String, // 직업공개여부 Y/N

    val healthIntensity: String, // 건강습관
    val healthIntensityPrtYn: String, // 건강습관공개여부 Y/N
    val favorFoods: List<String>, // 좋아하는 음식 리스트
    val favorFoodPrtYn: String, // 좋아하는 음식공개여부 Y/N
    val bodyType: String, // 체형
    val bodyTypePrtYn: String, // 체형공개여부 Y/N
    val starSign: String, // 별자리
    val starSignPrtYn: String, // 별자리공개여부 Y/N

    ) {

    // Lists the required profile fields that are still blank, in a fixed order from sexuality to
    // residence. An empty list means every required field is filled. Fields such as smoke, drink
    // or education are never checked here.
    fun findInfoError(): List<ProfileType> {
        // A mutable list is built and then copied with toList(), so callers get a read-only view.
        return ArrayList<ProfileType>().apply {
            // Null and "" both count as missing, so an empty string from an input form is treated
            // as unanswered.
            if (sexuality.isNullOrEmpty()) add(ProfileType.SEXUALITY)
            if (mateSlct.isNullOrEmpty()) add(ProfileType.RELATIONSHIP)
            if (height.isNullOrEmpty()) add(ProfileType.HEIGHT)
            // languages is non-null, so only emptiness is checked, while healths and hobbies may
            // also be null.
            if (languages.isEmpty()) add(ProfileType.LANGUAGE)
            if (ethnicity.isNullOrEmpty()) add(ProfileType.ETHNICITY)
            if (religion.isNullOrEmpty()) add(ProfileType.RELIGION)
            if (healths.isNullOrEmpty()) add(ProfileType.HEALTH)
            if (healthFrequency.isNullOrEmpty()) add(ProfileType.HEALTHFREQUENCY)
            if (style.isNullOrEmpty()) add(ProfileType.PERSONALITY)
            if (hobbies.isNullOrEmpty()) add(ProfileType.INTEREST)
            // Residence is judged only by placeId. A filled locMCode or locDetail1 with no placeId
            // is still reported as RESIDENCE.
            if (placeId.isNullOrEmpty()) add(ProfileType.RESIDENCE)
        }.toList()
    }

    fun isInfoError(): Boolean {
        // Gives the same result as findInfoError().isNotEmpty() over the same eleven fields, and
        // the two must be changed together. Any field added to one check but not the other makes
        // this flag disagree with the reported list.
        return !(!sexuality.isNullOrEmpty() &&
                !mateSlct.isNullOrEmpty() &&
                !height.isNullOrEmpty() &&
                languages.isNotEmpty() &&
                !ethnicity.isNullOrEmpty() &&
                !religion.isNullOrEmpty() &&
                !healths.isNullOrEmpty() &&
                !healthFrequency.isNullOrEmpty() &&
                !style.isNullOrEmpty() &&
                !hobbies.isNullOrEmpty() &&
                !placeId.isNullOrEmpty())
    }

    /**
     * This edit with the item of [type] set to [data]'s selection (and its shown flag where the item has one), as the
     * edit sheet saves it; residence takes its codes, names and place from the selection's positions, as
     * toEditedProfileData reads them.
     */
    fun copyWith(type: ProfileType, data: com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel): EditedProfileData {
        val selected = data.selected ?: emptyList()
        val first = selected.firstOrNull()
        return when (type) {
            ProfileType.SEXUALITY -> copy(sexuality = first, sexualityPrtYn = data.isShowYn)
            ProfileType.RELATIONSHIP -> copy(mateSlct = first)
            ProfileType.HEIGHT -> copy(height = first)
            ProfileType.LANGUAGE -> copy(languages = selected)
            ProfileType.ETHNICITY -> copy(ethnicity = first, ethnicityPrtYn = data.isShowYn)
            ProfileType.RELIGION -> copy(religion = first, religionPrtYn = data.isShowYn)
            ProfileType.HEALTH -> copy(healths = selected)
            ProfileType.HEALTHFREQUENCY -> copy(healthFrequency = first)
            ProfileType.PERSONALITY -> copy(style = first)
            ProfileType.INTEREST -> copy(hobbies = selected)
            ProfileType.RESIDENCE -> copy(
                locLCode = selected.getOrNull(1) ?: "", locLName = data.translatedValue.getOrNull(1) ?: "",
                locMCode = selected.getOrNull(0) ?: "", locMName = data.translatedValue.getOrNull(0) ?: "",
                locDetail1 = selected.getOrNull(2) ?: "", locDetail2 = selected.getOrNull(3) ?: "",
                latitude = selected.getOrNull(5) ?: "0", longitude = selected.getOrNull(4) ?: "0",
                placeId = selected.getOrNull(6) ?: ""
            )
        }
    }
}

package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.core.entities.common.AppStayTimeEntity

/** The stay-time reply as AppApiService hands it on (HomeRepositoryImpl): its envelope, code and description. */
fun AppStayTimeEntity.toAppStayTimeModel() = RestApiResponseData(code, description)
